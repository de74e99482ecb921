/*
 * AdColony ad listener for a BaseActivity. When an ad starts while background music plays, it
 * pauses the player and stores allow_background_sound as false; BaseActivity$71 sets that value
 * back to true in its reward callback. When an attempt finishes and ad.b() is true, UnityAds is
 * tried next if enabled; otherwise the spinner and loading dialog are cleared and a toast is
 * shown.
 */
package com.evrira;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.jirbo.adcolony.o;
import com.jirbo.adcolony.q;

class BaseActivity$70 implements q {
    final BaseActivity activity;

    BaseActivity$70(BaseActivity activity) {
        this.activity = activity;
    }

    public void onAdColonyAdStarted(o ad) {
        // Ad started: pause the background music
        if (activity.application.bg_music_player != null) {
            if (activity.application.bg_music_player.isPlaying()) {
                activity.application.bg_music_player.pause();
                // The preference is written only when music was actually playing, so a player that
                // was already paused leaves the stored setting alone.
                SharedPreferences applicationPreferences = activity.getSharedPreferences("com.evrira", 0);
                applicationPreferences.edit().putBoolean("allow_background_sound", false)
                        .apply();
            }
        }
    }

    public void onAdColonyAdAttemptFinished(o ad) {
        if (ad.b()) {
            SharedPreferences applicationPreferences = activity.getSharedPreferences("com.evrira", 0);
            if (applicationPreferences != null) {

                if (activity.isEnabledInPreference("video_network_unity", applicationPreferences, true)) {
                    // Only UnityAds is offered as a fallback here, and the Unity listener has no
                    // further fallback, so the attempt ends either there or in the cleanup below.
                    activity.callUnity("ADCOLONY_FAILED_UNITY_CALLED");
                } else {
                    if (activity.findViewById(R.id.watch_video_earn_mrp_button_loading) != null) {
                        activity.findViewById(R.id.watch_video_earn_mrp_button_loading).setVisibility(View.GONE);
                    }
                    activity.dismissLoadingDialog();

                    Toast.makeText(activity, "Video Not Found At This Moment", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

}
