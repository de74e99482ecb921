/*
 * Ad listener whose only override shows the activity's interstitial ad as soon as that ad reports
 * loaded.
 */
package com.evrira;

import com.google.android.gms.ads.AdListener;

class BaseActivity$41 extends AdListener {
    final BaseActivity activity;
    
    BaseActivity$41(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onAdLoaded() {
        this.activity.interstitial.show();
    }
}
