package com.evrira;

import android.view.View;

import com.a.a.a.b_2;
import com.a.a.a.c_2;

/**
 * Delayed help prompt for the playing-eleven screen. It does nothing once the user has acted or
 * has left the screen.
 */
class KickassMatchSetOrderActivity$10 implements Runnable {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$10(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (!this.activity.playing_eleven_action_performed) {
            // The screen is checked because this may run after the user has moved on.
            if (this.activity.show_help_section && this.activity.current_screen.equals("SELECT_PLAYING_ELEVEN") && this.activity.select_players_layout != null) {
                this.activity.select_players_layout.findViewById(R.id.help_message_post_tutorial).setVisibility(View.INVISIBLE);

                c_2.a(b_2.SlideInDown).a(1200L).a(new KickassMatchSetOrderActivity$10$1(this)).a(this.activity.select_players_layout.findViewById(R.id.help_message_post_tutorial));
                // Slot 0 is the select-players message. $30 reads it so the prompt is not
                // scheduled twice.
                this.activity.help_message_shown[0] = true;
            }
        }
    }
}
