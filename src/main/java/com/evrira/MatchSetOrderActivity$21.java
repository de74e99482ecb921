package com.evrira;

import android.view.View;

import com.evrira.models.Player;

class MatchSetOrderActivity$21 implements View.OnClickListener {
    final Player val$player;
    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$21(MatchSetOrderActivity this$0, Player player) {
        this.this$0 = this$0;
        this.val$player = player;
    }

    /**
     * The popup text is the player's fitness value followed by " fitness".
     */
    public void onClick(View v) {
        this.this$0.showSetLineupHelpPopup(v, this.val$player.fitness + " fitness");
    }
}
