/*
 * Delayed task that slides the post-tutorial help message down over 1.2 seconds on the
 * player-selection screen. It only does so while the user has not yet acted on the playing eleven,
 * help is enabled, that screen is current and its layout exists.
 */
package com.evrira;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class KickassMatchSetOrderActivity$10 implements Runnable {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$10(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (!this.activity.playing_eleven_action_performed) {
            if (this.activity.show_help_section && this.activity.current_screen.equals("SELECT_PLAYING_ELEVEN") && this.activity.select_players_layout != null) {
                this.activity.select_players_layout.findViewById(R.id.help_message_post_tutorial).setVisibility(View.INVISIBLE);

                YoYo.with(Techniques.SlideInDown).duration(1200L).onStart(new KickassMatchSetOrderActivity$10$1(this)).playOn(this.activity.select_players_layout.findViewById(R.id.help_message_post_tutorial));
                // Slot 0 records that this hint has played, and the back-to-selection handler
                // checks it before scheduling the hint again.
                this.activity.help_message_shown[0] = true;
            }
        }
    }
}
