/*
 * Chartboost delegate bound to a BaseActivity that approves every interstitial, more-apps and
 * rewarded-video request and display, and acts only on rewarded-video events. A failed rewarded
 * load hands off to AdColony, then UnityAds, according to the saved network switches, or clears
 * the loading UI when neither is on. Dismiss and close both hide the watch-video spinner and
 * dismiss the loading dialog. willDisplayVideo pauses the application's background music player,
 * and didCompleteRewardedVideo grants the reward through afterVideoWatchActions and then restarts
 * the music.
 */
package com.evrira;

import android.content.SharedPreferences;
import android.view.View;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

class BaseActivity$66 extends ChartboostDelegate {
    final BaseActivity activity;

    BaseActivity$66(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true lets Chartboost fetch an interstitial for any location; the empty
     * interstitial callbacks below take no action.
     */
    @Override
    public boolean shouldRequestInterstitial(String location) {
        return true;
    }

    @Override
    public boolean shouldDisplayInterstitial(String location) {
        return true;
    }

    @Override
    public void didCacheInterstitial(String location) {

    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
    }

    @Override
    public void didDismissInterstitial(String location) {

    }

    @Override
    public void didCloseInterstitial(String location) {

    }

    @Override
    public void didClickInterstitial(String location) {

    }

    @Override
    public void didDisplayInterstitial(String location) {

    }

    /**
     * More-apps requests and displays get the same unconditional approval, with empty result
     * callbacks.
     */
    @Override
    public boolean shouldRequestMoreApps(String location) {
        return true;
    }

    @Override
    public boolean shouldDisplayMoreApps(String location) {
        return true;
    }

    @Override
    public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {

    }

    @Override
    public void didCacheMoreApps(String location) {

    }

    @Override
    public void didDismissMoreApps(String location) {

    }

    @Override
    public void didCloseMoreApps(String location) {

    }

    @Override
    public void didClickMoreApps(String location) {

    }

    @Override
    public void didDisplayMoreApps(String location) {

    }

    @Override
    public void didFailToRecordClick(String location, CBError.CBClickError error) {

    }

    /**
     * Every rewarded video may be shown; nothing filters by location.
     */
    @Override
    public boolean shouldDisplayRewardedVideo(String location) {
        return true;
    }

    @Override
    public void didCacheRewardedVideo(String location) {

    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
        // Mode 0 is Context.MODE_PRIVATE, and the "com.evrira" file is the one the AdColony
        // listeners also use, so all the ad callbacks read the same network switches.
        SharedPreferences applicationPreferences = activity.getSharedPreferences("com.evrira", 0);

        if (applicationPreferences != null) {
            // The order of these checks sets the priority: AdColony is tried first, and Unity only
            // when AdColony is switched off. Each string names the fallback path taken.
            if (activity.isEnabledInPreference("video_network_adcolony", applicationPreferences, true)) {
                // Fall back to AdColony
                activity.callAdcolony("CHARTBOOST_FAILED_ADCOLONY_CALLED");

            } else if (activity.isEnabledInPreference("video_network_unity", applicationPreferences, true)) {
                // Fall back to UnityAds
                activity.callUnity("CHARTBOOST_FAILED_UNITY_CALLED");

            } else {
                // No other network left: hide the progress indicator
                if (activity.findViewById(R.id.watch_video_earn_mrp_button_loading) != null) {
                    // Without this, the spinner by the watch button would keep showing after the
                    // last network has failed; the null check covers layouts without that view.
                    activity.findViewById(R.id.watch_video_earn_mrp_button_loading).setVisibility(View.GONE);
                }
                activity.dismissLoadingDialog();
            }
        }
    }

    @Override
    public void didDismissRewardedVideo(String location) {

        // Dismiss and close run the same cleanup, so the UI is reset whichever of the two events
        // arrives.
        if (activity.findViewById(R.id.watch_video_earn_mrp_button_loading) != null) {
            activity.findViewById(R.id.watch_video_earn_mrp_button_loading).setVisibility(View.GONE);
        }
        activity.dismissLoadingDialog();
    }

    @Override
    public void didCloseRewardedVideo(String location) {

        if (activity.findViewById(R.id.watch_video_earn_mrp_button_loading) != null) {
            activity.findViewById(R.id.watch_video_earn_mrp_button_loading).setVisibility(View.GONE);
        }
        activity.dismissLoadingDialog();
    }

    @Override
    public void didClickRewardedVideo(String location) {

    }

    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        // The reward is granted before the music resumes, and the "ChartBoost" tag names the
        // network to afterVideoWatchActions.
        activity.afterVideoWatchActions("ChartBoost");

        // Turn on the background music on completion
        if (activity.application.bg_music_player != null) {
            // Because of the isPlaying check, start is called only on a player that is not
            // running.
            if (!activity.application.bg_music_player.isPlaying()) {
                activity.application.bg_music_player.start();
            }
        }
    }

    @Override
    public void didDisplayRewardedVideo(String location) {

    }

    @Override
    public void willDisplayVideo(String location) {
        // Turn off the background music when the video starts
        if (activity.application.bg_music_player != null) {
            // Unlike the AdColony listener, this pause leaves the allow_background_sound
            // preference unchanged.
            if (activity.application.bg_music_player.isPlaying()) {
                activity.application.bg_music_player.pause();
            }
        }
    }
}
