package com.evrira;

import android.view.View;
import android.widget.Toast;

class MatchSetOrderActivity$34 implements View.OnClickListener {
    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$34(MatchSetOrderActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        // Moving to bowling order checks the 11-player rule again. The batting shake stops only
        // when the move goes ahead.
        if (this.this$0.playing_11_player_ids.size() != 11) {
            Toast.makeText(this.this$0.getApplicationContext(), "Please select 11 players first", Toast.LENGTH_LONG).show();
        } else {
            this.this$0.should_shake_next_button_batting = false;
            this.this$0.renderBowlingOrderLayout();
        }
    }
}
