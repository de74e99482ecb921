/*
 * Returns from the batting order view to player selection by swapping their visibility and
 * stopping the batting next-button shake; the selected-count label is rewritten from
 * playing_11_player_ids on the way back.
 */
package com.evrira;

import android.view.View;
import android.widget.TextView;

class MatchSetOrderActivity$33 implements View.OnClickListener {
    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$33(MatchSetOrderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.should_shake_next_button_batting = false;
        this.activity.select_players_layout.setVisibility(View.VISIBLE);
        this.activity.set_batting_order_layout.setVisibility(View.GONE);
        ((TextView) this.activity.select_players_layout.findViewById(R.id.set_order_selected_players_count)).setText(this.activity.playing_11_player_ids.size() + "");
    }
}
