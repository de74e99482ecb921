package com.evrira;

import com.a.a.a.b_2;
import com.a.a.a.c_2;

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
            c_2.a(b_2.Shake).a(1200L).a(this.this$0.set_bowling_order_layout.findViewById(R.id.set_bowling_order_next_button));
            this.this$0.shakeNextButtonViewBowling(3500);
        }
    }
}
