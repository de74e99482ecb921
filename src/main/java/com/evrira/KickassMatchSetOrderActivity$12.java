/*
 * Click handler for the seam-batting sort header that calls orderPlayers with the key
 * BATTING_SEAM, the tapped view, and that column's chevron and text views from the
 * player-selection layout.
 */
package com.evrira;

import android.view.View;

class KickassMatchSetOrderActivity$12 implements View.OnClickListener {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$12(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.orderPlayers(view, "BATTING_SEAM", this.activity.select_players_layout.findViewById(R.id.setorder_select_players_batting_seam_chevron), this.activity.select_players_layout.findViewById(R.id.setorder_select_players_batting_seam_text));
    }
}
