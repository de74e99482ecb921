/*
 * Click handler for the experience column header that calls orderPlayers with the key EXPERIENCE,
 * the tapped view, and that column's chevron and text views from the player-selection layout.
 */
package com.evrira;

import android.view.View;

class KickassMatchSetOrderActivity$20 implements View.OnClickListener {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$20(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.orderPlayers(view, "EXPERIENCE", this.activity.select_players_layout.findViewById(R.id.setorder_select_players_experience_chevron), this.activity.select_players_layout.findViewById(R.id.setorder_select_players_experience_text));
    }
}
