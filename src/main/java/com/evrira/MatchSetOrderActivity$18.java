package com.evrira;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class MatchSetOrderActivity$18 implements Runnable {
    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$18(MatchSetOrderActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Shake loop for the bowling next button. It re-arms itself each run and stops once
     * should_shake_next_button or is_tutorial_lineup is false.
     */
    public void run() {
        if (this.this$0.should_shake_next_button && this.this$0.is_tutorial_lineup) {
            YoYo.with(Techniques.Shake).duration(1200L).playOn(this.this$0.set_bowling_order_layout.findViewById(R.id.set_bowling_order_next_button));
            this.this$0.shakeNextButtonViewBowling(3500);
        }
    }
}
