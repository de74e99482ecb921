package com.evrira;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.jirbo.adcolony.o;
import com.jirbo.adcolony.q;

class BaseActivity$70 implements q {
    final BaseActivity this$0;

    BaseActivity$70(BaseActivity activity) {
        this$0 = activity;
    }

    /**
     * allow_background_sound becomes false only when music was actually playing. BaseActivity$71
     * sets it back to true on reward.
     */
    public void onAdColonyAdStarted(o ad) {
        // Ad started: pause the background music
        if (this$0.application.bg_music_player != null) {
            if (this$0.application.bg_music_player.isPlaying()) {
                this$0.application.bg_music_player.pause();
                SharedPreferences applicationPreferences = this$0.getSharedPreferences("com.evrira", 0);
                applicationPreferences.edit().putBoolean("allow_background_sound", false)
                        .apply();
            }
        }
    }

    public void onAdColonyAdAttemptFinished(o ad) {
        // The chain continues only when ad.b() holds. Unity comes next if it is enabled in
        // preferences; otherwise the loading UI is cleared and a toast shown. Null preferences do
        // nothing.
        if (ad.b()) {
            SharedPreferences applicationPreferences = this$0.getSharedPreferences("com.evrira", 0);
            if (applicationPreferences != null) {

                if (this$0.isEnabledInPreference("video_network_unity", applicationPreferences, true)) {
                    this$0.callUnity("ADCOLONY_FAILED_UNITY_CALLED");
                } else {
                    if (this$0.findViewById(R.id.watch_video_earn_mrp_button_loading) != null) {
                        this$0.findViewById(R.id.watch_video_earn_mrp_button_loading).setVisibility(View.GONE);
                    }
                    this$0.dismissLoadingDialog();

                    Toast.makeText(this$0, "Video Not Found At This Moment", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

}
