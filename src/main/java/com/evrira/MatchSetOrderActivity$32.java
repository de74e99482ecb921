package com.evrira;

import android.view.View;
import android.widget.AdapterView;

class MatchSetOrderActivity$32 implements AdapterView.OnItemClickListener {
    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$32(MatchSetOrderActivity this$0) {
        this.this$0 = this$0;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes playing_11_player_ids, so rows must list the eleven in that
        // order.
        this.this$0.showPlayerPopupSkills(this.this$0.players_by_id.get(this.this$0.playing_11_player_ids.get(position).intValue()), "BATTING_LINEUP");
    }
}
