/*
 * Opens the skills popup for the player captured at construction, passing the screen key
 * SELECT_PLAYERS, one of the keys MatchSetOrderActivity$29 switches on.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.Player;

class MatchSetOrderActivity$22 implements View.OnClickListener {
    final Player player;
    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$22(MatchSetOrderActivity activity, Player player) {
        this.activity = activity;
        this.player = player;
    }

    public void onClick(View v) {
        this.activity.showPlayerPopupSkills(this.player, "SELECT_PLAYERS");
    }
}
