/*
 * UnityAds listener for a BaseActivity that plays an ad as soon as a fetch completes, and shows a
 * toast and clears the loading UI when the fetch fails. Background music is paused when a video
 * starts. After an uncancelled completion, the listener grants the reward through
 * afterVideoWatchActions tagged "unity", restarts the music and clears the spinner and dialog.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

class BaseActivity$67 implements IUnityAdsListener {
    final BaseActivity activity;

    BaseActivity$67(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFetchCompleted() {
        // Show the ad once it has been fetched
        if (UnityAds.canShow() && UnityAds.canShowAds()) {
            // Both checks must pass; otherwise the fetched ad is not shown and the loading
            // indicator stays as it was.
            UnityAds.show();
        }
    }

    @Override
    public void onFetchFailed() {
        // The Chartboost and AdColony listeners both fall back to Unity, and this listener calls
        // no other network, so a failed fetch ends the attempt with this message.
        Toast.makeText(activity, "Video Not Found At This Moment", Toast.LENGTH_SHORT).show();

        if (activity.findViewById(R.id.watch_video_earn_mrp_button_loading) != null) {
            activity.findViewById(R.id.watch_video_earn_mrp_button_loading).setVisibility(View.GONE);
        }
        activity.dismissLoadingDialog();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onVideoCompleted(String placementID, boolean wasCancelled) {
        // Called when the video ad ends playing, or is canceled
        if (!wasCancelled) {
            // When wasCancelled is true, none of this runs: there is no reward, the music stays
            // paused and the spinner and dialog are left as they are.
            activity.afterVideoWatchActions("unity");

            // Turn on the background music on completion
            if (activity.application.bg_music_player != null) {
                if (!activity.application.bg_music_player.isPlaying()) {
                    activity.application.bg_music_player.start();
                }
            }

            if (activity.findViewById(R.id.watch_video_earn_mrp_button_loading) != null) {
                activity.findViewById(R.id.watch_video_earn_mrp_button_loading).setVisibility(View.GONE);
            }
            activity.dismissLoadingDialog();
        }
    }

    @Override
    public void onVideoStarted() {
        // Called before a video ad starts playing: pause the background music
        if (activity.application.bg_music_player != null) {
            if (activity.application.bg_music_player.isPlaying()) {
                activity.application.bg_music_player.pause();
            }
        }

    }
}
