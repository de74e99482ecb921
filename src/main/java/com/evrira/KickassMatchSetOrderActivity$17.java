/*
 * Click handler for the fielding column header that calls orderPlayers with the key FIELDING, the
 * tapped view, and the fielding chevron and text views of the player-selection layout.
 */
package com.evrira;

import android.view.View;

class KickassMatchSetOrderActivity$17 implements View.OnClickListener {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$17(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.orderPlayers(view, "FIELDING", this.activity.select_players_layout.findViewById(R.id.setorder_select_players_fielding_chevron), this.activity.select_players_layout.findViewById(R.id.setorder_select_players_fielding_text));
    }
}
