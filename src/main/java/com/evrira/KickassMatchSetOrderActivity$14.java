/*
 * Click handler for the main-bowling column header that asks orderPlayers to sort by BOWLING_MAIN,
 * handing over the tapped view plus that column's chevron and text views.
 */
package com.evrira;

import android.view.View;

class KickassMatchSetOrderActivity$14 implements View.OnClickListener {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$14(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.orderPlayers(view, "BOWLING_MAIN", this.activity.select_players_layout.findViewById(R.id.setorder_select_players_bowling_main_chevron), this.activity.select_players_layout.findViewById(R.id.setorder_select_players_bowling_main_text));
    }
}
