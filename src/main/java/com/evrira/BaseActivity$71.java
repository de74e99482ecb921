package com.evrira;

import android.content.Context;
import android.content.SharedPreferences;

import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

class BaseActivity$71 implements AdColonyV4VCListener {
    final BaseActivity activity;

    BaseActivity$71(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The sound preference is restored and the music restarted on every reward callback. The
     * reward actions run only when reward.success() holds, tagged "AdColony".
     */
    public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
        SharedPreferences applicationPreferences = activity.getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
        applicationPreferences.edit().putBoolean("allow_background_sound", true)
                .apply();

        // Turn on the background music after the video
        if (activity.application.bg_music_player != null) {
            if (!activity.application.bg_music_player.isPlaying()) {
                activity.application.bg_music_player.start();
            }
        }

        // Give reward to user
        if (reward.success()) {
            activity.afterVideoWatchActions("AdColony");
        }
    }
}
