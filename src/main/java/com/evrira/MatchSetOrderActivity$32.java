/*
 * Row click handler for the batting lineup list: position indexes playing_11_player_ids, so the
 * rows must follow that order, and the matching player's skills popup opens.
 */
package com.evrira;

import android.view.View;
import android.widget.AdapterView;

class MatchSetOrderActivity$32 implements AdapterView.OnItemClickListener {
    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$32(MatchSetOrderActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.showPlayerPopupSkills(this.activity.players_by_id.get(this.activity.playing_11_player_ids.get(position).intValue()), "BATTING_LINEUP");
    }
}
