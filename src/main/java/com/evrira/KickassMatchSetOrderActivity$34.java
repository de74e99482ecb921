/*
 * Delayed task that slides the bowling-order screen's post-tutorial help message down over 1.2
 * seconds. It runs only while no bowling-lineup action has happened, help is enabled,
 * BOWLING_LINEUP is the current screen and that layout exists.
 */
package com.evrira;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class KickassMatchSetOrderActivity$34 implements Runnable {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$34(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (!this.activity.bowling_lineup_action_performed) {
            if (this.activity.show_help_section && this.activity.current_screen.equals("BOWLING_LINEUP") && this.activity.set_bowling_order_layout != null) {
                this.activity.set_bowling_order_layout.findViewById(R.id.help_message_post_tutorial).setVisibility(View.INVISIBLE);

                YoYo.with(Techniques.SlideInDown).duration(1200L).onStart(new KickassMatchSetOrderActivity$34$1(this)).playOn(this.activity.set_bowling_order_layout.findViewById(R.id.help_message_post_tutorial));
                // Slot 2 of help_message_shown marks that the bowling-order hint has played.
                this.activity.help_message_shown[2] = true;
            }
        }
    }
}
