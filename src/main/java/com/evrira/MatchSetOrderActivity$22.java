package com.evrira;

import android.view.View;

import com.evrira.models.Player;

class MatchSetOrderActivity$22 implements View.OnClickListener {
    final Player val$player;
    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$22(MatchSetOrderActivity this$0, Player player) {
        this.this$0 = this$0;
        this.val$player = player;
    }

    /**
     * Opens the skills popup in SELECT_PLAYERS mode for the player this row was built for.
     */
    public void onClick(View v) {
        this.this$0.showPlayerPopupSkills(this.val$player, "SELECT_PLAYERS");
    }
}
