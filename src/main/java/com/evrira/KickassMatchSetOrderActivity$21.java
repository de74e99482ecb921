/*
 * Sort-header click handler for batting type: passes BATTING_TYPE, the tapped view, and the
 * batting-type chevron and text views of the player-selection layout on to orderPlayers.
 */
package com.evrira;

import android.view.View;

class KickassMatchSetOrderActivity$21 implements View.OnClickListener {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$21(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.orderPlayers(view, "BATTING_TYPE", this.activity.select_players_layout.findViewById(R.id.setorder_select_players_batting_type_chevron), this.activity.select_players_layout.findViewById(R.id.setorder_select_players_batting_type_text));
    }
}
