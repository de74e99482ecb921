/*
 * Delayed task that slides the batting-order screen's post-tutorial help message down over 1.2
 * seconds. It does this only if no batting-lineup action has happened yet, help is enabled,
 * BATTING_LINEUP is the current screen and that layout exists.
 */
package com.evrira;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class KickassMatchSetOrderActivity$27 implements Runnable {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$27(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (!this.activity.batting_lineup_action_performed) {
            if (this.activity.show_help_section && this.activity.current_screen.equals("BATTING_LINEUP") && this.activity.set_batting_order_layout != null) {
                this.activity.set_batting_order_layout.findViewById(R.id.help_message_post_tutorial).setVisibility(View.INVISIBLE);

                YoYo.with(Techniques.SlideInDown).duration(1200L).onStart(new KickassMatchSetOrderActivity$27$1(this)).playOn(this.activity.set_batting_order_layout.findViewById(R.id.help_message_post_tutorial));
                // Slot 1 of help_message_shown marks that the batting-order hint has played.
                this.activity.help_message_shown[1] = true;
            }
        }
    }
}
