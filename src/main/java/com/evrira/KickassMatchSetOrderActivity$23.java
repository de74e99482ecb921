/*
 * Click handler for the age column header that calls orderPlayers with the key AGE, the tapped
 * view, and the age chevron and text views of the player-selection layout.
 */
package com.evrira;

import android.view.View;

class KickassMatchSetOrderActivity$23 implements View.OnClickListener {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$23(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.orderPlayers(view, "AGE", this.activity.select_players_layout.findViewById(R.id.setorder_select_players_age_chevron), this.activity.select_players_layout.findViewById(R.id.setorder_select_players_age_text));
    }
}
