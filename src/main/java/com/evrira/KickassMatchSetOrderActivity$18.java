/*
 * Click handler for the form column header that asks orderPlayers to sort by FORM, passing the
 * tapped view and the form chevron and text views of the player-selection layout.
 */
package com.evrira;

import android.view.View;

class KickassMatchSetOrderActivity$18 implements View.OnClickListener {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$18(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.orderPlayers(view, "FORM", this.activity.select_players_layout.findViewById(R.id.setorder_select_players_form_chevron), this.activity.select_players_layout.findViewById(R.id.setorder_select_players_form_text));
    }
}
