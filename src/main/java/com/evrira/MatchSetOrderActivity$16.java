package com.evrira;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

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
            YoYo.with(Techniques.Shake).duration(1200L).playOn(this.this$0.select_players_layout.findViewById(R.id.select_players_next_button));
            this.this$0.shakeNextButtonView(3500);
        }
    }
}
