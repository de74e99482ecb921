package com.evrira;

import android.view.View;
import android.widget.TextView;

class MatchSetOrderActivity$33 implements View.OnClickListener {
    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$33(MatchSetOrderActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Back to player selection: stops the batting shake, swaps the panels, and refreshes the count
     * label from the id list.
     */
    public void onClick(View v) {
        this.this$0.should_shake_next_button_batting = false;
        this.this$0.select_players_layout.setVisibility(View.VISIBLE);
        this.this$0.set_batting_order_layout.setVisibility(View.GONE);
        ((TextView) this.this$0.select_players_layout.findViewById(R.id.set_order_selected_players_count)).setText(this.this$0.playing_11_player_ids.size() + "");
    }
}
