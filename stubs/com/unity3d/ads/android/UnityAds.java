// Stand-in for Unity Ads' UnityAds. No video network is here: init reports the fetch as done,
// and show() plays no video but reports it as shown, started, completed unskipped and hidden
// (on the main looper), so the app's own reward call runs.
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    private static IUnityAdsListener listener;
    private static boolean fetched;

    public static synchronized void init(Activity activity, String game_id, IUnityAdsListener ads_listener) {
        listener = ads_listener;
        post(new Runnable() {
            public void run() {
                fetched = true;
                if (listener != null)
                    listener.onFetchCompleted();
            }
        });
    }

    public static synchronized void setListener(IUnityAdsListener ads_listener) {
        listener = ads_listener;
    }

    public static synchronized boolean canShow() {
        return fetched;
    }

    public static synchronized boolean canShowAds() {
        return fetched;
    }

    public static synchronized boolean show() {
        if (!fetched)
            return false;
        post(new Runnable() {
            public void run() {
                IUnityAdsListener target = listener;
                if (target == null)
                    return;
                target.onShow();
                target.onVideoStarted();
                target.onVideoCompleted("rewardedVideo", false);
                target.onHide();
            }
        });
        return true;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
