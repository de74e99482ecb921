package com.evrira;

import android.view.View;
import android.widget.Toast;

class MatchSetOrderActivity$10 implements View.OnClickListener {
    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$10(MatchSetOrderActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Moving to batting order needs exactly 11 players picked. In the tutorial any tap stops the
     * next-button shake, even when the count is short.
     */
    public void onClick(View v) {
        if (this.this$0.is_tutorial_lineup) {
            this.this$0.should_shake_next_button = false;
        }
        if (this.this$0.playing_11_player_ids.size() != 11) {
            Toast.makeText(this.this$0.getApplicationContext(), "Select your team’s playing 11.", Toast.LENGTH_LONG).show();
        } else {
            this.this$0.renderBattingOrderLayout();
        }
    }
}
