package com.evrira;

import android.view.View;

import com.a.a.a.b_2;
import com.a.a.a.c_2;

/**
 * Delayed help prompt for the batting-lineup screen. It does nothing once a swap has happened or
 * the user has left the screen.
 */
class KickassMatchSetOrderActivity$27 implements Runnable {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$27(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (!this.activity.batting_lineup_action_performed) {
            // The screen is checked because this may run after the user has moved on.
            if (this.activity.show_help_section && this.activity.current_screen.equals("BATTING_LINEUP") && this.activity.set_batting_order_layout != null) {
                this.activity.set_batting_order_layout.findViewById(R.id.help_message_post_tutorial).setVisibility(View.INVISIBLE);

                c_2.a(b_2.SlideInDown).a(1200L).a(new KickassMatchSetOrderActivity$27$1(this)).a(this.activity.set_batting_order_layout.findViewById(R.id.help_message_post_tutorial));
                // Slot 1 marks that the batting-lineup help message was shown.
                this.activity.help_message_shown[1] = true;
            }
        }
    }
}
