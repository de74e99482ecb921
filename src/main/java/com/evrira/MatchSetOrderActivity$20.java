/*
 * Shows a help popup anchored to the tapped view; its text is the player's form value followed by
 * " form", for the player fixed at construction.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.Player;

class MatchSetOrderActivity$20 implements View.OnClickListener {
    final Player player;
    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$20(MatchSetOrderActivity activity, Player player) {
        this.activity = activity;
        this.player = player;
    }

    public void onClick(View v) {
        this.activity.showSetLineupHelpPopup(v, this.player.form + " form");
    }
}
