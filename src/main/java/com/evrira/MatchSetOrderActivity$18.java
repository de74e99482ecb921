/*
 * Shakes the bowling order next button for 1200 ms while the tutorial flags hold, then calls
 * shakeNextButtonViewBowling with 3500; a run with either flag false does nothing.
 */
package com.evrira;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class MatchSetOrderActivity$18 implements Runnable {
    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$18(MatchSetOrderActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (this.activity.should_shake_next_button && this.activity.is_tutorial_lineup) {
            YoYo.with(Techniques.Shake).duration(1200L).playOn(this.activity.set_bowling_order_layout.findViewById(R.id.set_bowling_order_next_button));
            this.activity.shakeNextButtonViewBowling(3500);
        }
    }
}
