/*
 * Sort-header click handler for wicket keeping: passes the key WICKET_KEEPING, the tapped view,
 * and that column's chevron and text views from the player-selection layout to orderPlayers.
 */
package com.evrira;

import android.view.View;

class KickassMatchSetOrderActivity$16 implements View.OnClickListener {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$16(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.orderPlayers(view, "WICKET_KEEPING", this.activity.select_players_layout.findViewById(R.id.setorder_select_players_wicket_keeping_chevron), this.activity.select_players_layout.findViewById(R.id.setorder_select_players_wicket_keeping_text));
    }
}
