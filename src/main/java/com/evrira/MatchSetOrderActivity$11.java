/*
 * Another next-button handler with the same rule: renderBattingOrderLayout runs only when
 * playing_11_player_ids holds exactly 11 ids, and any other size just shows a toast.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

class MatchSetOrderActivity$11 implements View.OnClickListener {
    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$11(MatchSetOrderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Clearing should_shake_next_button makes the shake runnables skip their next run.
        if (this.activity.is_tutorial_lineup) {
            this.activity.should_shake_next_button = false;
        }
        if (this.activity.playing_11_player_ids.size() != 11) {
            Toast.makeText(this.activity.getApplicationContext(), "Select your team’s playing 11.", Toast.LENGTH_LONG).show();
        } else {
            this.activity.renderBattingOrderLayout();
        }
    }
}
