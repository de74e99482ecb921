/*
 * Tutorial runnable that shakes the player-selection next button for 1200 ms and then calls
 * shakeNextButtonView with 3500; each run re-checks both flags, so clearing either one makes it do
 * nothing.
 */
package com.evrira;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class MatchSetOrderActivity$16 implements Runnable {
    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$16(MatchSetOrderActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (this.activity.should_shake_next_button && this.activity.is_tutorial_lineup) {
            YoYo.with(Techniques.Shake).duration(1200L).playOn(this.activity.select_players_layout.findViewById(R.id.select_players_next_button));
            this.activity.shakeNextButtonView(3500);
        }
    }
}
