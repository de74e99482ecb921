/*
 * Sort-header click handler for fitness that calls orderPlayers with FITNESS, the tapped view, and
 * the fitness chevron and text views looked up in the player-selection layout.
 */
package com.evrira;

import android.view.View;

class KickassMatchSetOrderActivity$19 implements View.OnClickListener {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$19(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.orderPlayers(view, "FITNESS", this.activity.select_players_layout.findViewById(R.id.setorder_select_players_fitness_chevron), this.activity.select_players_layout.findViewById(R.id.setorder_select_players_fitness_text));
    }
}
