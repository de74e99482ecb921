package com.evrira;

import android.view.View;

import com.evrira.models.Player;

class MatchSetOrderActivity$20 implements View.OnClickListener {
    final Player val$player;
    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$20(MatchSetOrderActivity this$0, Player player) {
        this.this$0 = this$0;
        this.val$player = player;
    }

    /**
     * The popup text is the player's form value followed by " form".
     */
    public void onClick(View v) {
        this.this$0.showSetLineupHelpPopup(v, this.val$player.form + " form");
    }
}
