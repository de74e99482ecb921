/*
 * Facebook ads interstitial listener for a BaseActivity; any error falls back to AdMob through
 * displayAdMobInterstitial.
 */
package com.evrira;

import com.facebook.ads.a_2;
import com.facebook.ads.h;
import com.facebook.ads.v;

class BaseActivity$69 implements v {
    final BaseActivity activity;

    BaseActivity$69(BaseActivity activity) {
        this.activity = activity;
    }

    public void a(com.facebook.ads.a ad) {
        // This is an identity check: b() is called only when the callback concerns the activity's
        // own fb_interstitial object.
        if (ad == activity.fb_interstitial) {
            activity.fb_interstitial.b();
        }
    }

    public void onError(a_2 ad, h error) {
        // Show AdMob
        activity.displayAdMobInterstitial();
    }

    public void onAdClicked(a_2 ad) {
    }

    public void onInterstitialDismissed(a_2 ad) {
    }

    public void onInterstitialDisplayed(a_2 ad) {
    }
}
