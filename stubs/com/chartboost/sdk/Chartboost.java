// Stand-in for Chartboost's Chartboost. No video network is here: showRewardedVideo plays no
// video but reports it to the delegate as displayed, completed, closed and dismissed (on the
// main looper), so the app's own reward call runs. Lifecycle calls do nothing.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Chartboost {
    private static ChartboostDelegate delegate;

    public static void startWithAppId(Activity activity, String app_id, String app_signature) {
    }

    public static synchronized void setDelegate(ChartboostDelegate chartboost_delegate) {
        delegate = chartboost_delegate;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    /** true when an ad on screen took the back press; none is ever on screen */
    public static boolean onBackPressed() {
        return false;
    }

    public static void showRewardedVideo(final String location) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                ChartboostDelegate target;
                synchronized (Chartboost.class) {
                    target = delegate;
                }
                if (target == null || !target.shouldDisplayRewardedVideo(location))
                    return;
                target.didDisplayRewardedVideo(location);
                target.didCompleteRewardedVideo(location, 1);
                target.didCloseRewardedVideo(location);
                target.didDismissRewardedVideo(location);
            }
        });
    }
}
