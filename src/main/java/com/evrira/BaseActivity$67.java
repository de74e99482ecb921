package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

/**
 * Unity Ads listener. Unity is the last network in the fallback chain, so a failed fetch ends with
 * a toast rather than another fallback.
 */
class BaseActivity$67 implements IUnityAdsListener {
    final BaseActivity this$0;

    BaseActivity$67(BaseActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onFetchCompleted() {
        // Show the ad once it has been fetched
        if (UnityAds.canShow() && UnityAds.canShowAds()) {
            UnityAds.show();
        }
    }

    @Override
    public void onFetchFailed() {
        Toast.makeText(this$0, "Video Not Found At This Moment", Toast.LENGTH_SHORT).show();

        if (this$0.findViewById(R.id.watch_video_earn_mrp_button_loading) != null) {
            this$0.findViewById(R.id.watch_video_earn_mrp_button_loading).setVisibility(View.GONE);
        }
        this$0.dismissLoadingDialog();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    /**
     * A cancelled video earns no reward and leaves the music, loading button and dialog untouched.
     * Only a finished video clears them.
     */
    @Override
    public void onVideoCompleted(String placementID, boolean wasCancelled) {
        // Called when the video ad ends playing, or is canceled
        if (!wasCancelled) {
            this$0.afterVideoWatchActions("unity");

            // Turn on the background music on completion
            if (this$0.application.bg_music_player != null) {
                if (!this$0.application.bg_music_player.isPlaying()) {
                    this$0.application.bg_music_player.start();
                }
            }

            if (this$0.findViewById(R.id.watch_video_earn_mrp_button_loading) != null) {
                this$0.findViewById(R.id.watch_video_earn_mrp_button_loading).setVisibility(View.GONE);
            }
            this$0.dismissLoadingDialog();
        }
    }

    @Override
    public void onVideoStarted() {
        // Called before a video ad starts playing: pause the background music
        if (this$0.application.bg_music_player != null) {
            if (this$0.application.bg_music_player.isPlaying()) {
                this$0.application.bg_music_player.pause();
            }
        }

    }
}
