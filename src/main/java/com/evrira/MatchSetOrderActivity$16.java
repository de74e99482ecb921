package com.evrira;

import com.a.a.a.b_2;
import com.a.a.a.c_2;

class MatchSetOrderActivity$16 implements Runnable {
    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$16(MatchSetOrderActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Shake loop for the select-players next button. It re-arms itself each run and stops once
     * either flag is false.
     */
    public void run() {
        if (this.this$0.should_shake_next_button && this.this$0.is_tutorial_lineup) {
            c_2.a(b_2.Shake).a(1200L).a(this.this$0.select_players_layout.findViewById(R.id.select_players_next_button));
            this.this$0.shakeNextButtonView(3500);
        }
    }
}
