/*
 * Same popup for fitness: the text is the player's fitness value plus " fitness", anchored to the
 * tapped view for the player captured at construction.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.Player;

class MatchSetOrderActivity$21 implements View.OnClickListener {
    final Player player;
    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$21(MatchSetOrderActivity activity, Player player) {
        this.activity = activity;
        this.player = player;
    }

    public void onClick(View v) {
        this.activity.showSetLineupHelpPopup(v, this.player.fitness + " fitness");
    }
}
