/*
 * Sort-header click handler for spin batting: passes the key BATTING_SPIN, the tapped view, and
 * the matching chevron and text views of the player-selection layout to orderPlayers.
 */
package com.evrira;

import android.view.View;

class KickassMatchSetOrderActivity$13 implements View.OnClickListener {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$13(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.orderPlayers(view, "BATTING_SPIN", this.activity.select_players_layout.findViewById(R.id.setorder_select_players_batting_spin_chevron), this.activity.select_players_layout.findViewById(R.id.setorder_select_players_batting_spin_text));
    }
}
