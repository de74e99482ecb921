package com.evrira;

import android.view.View;

import com.evrira.models.PlayerTransfer;

/**
 * Opens the seller's team. from_team must be non-null when the row is tapped.
 */
class PlayerViewActivity$36 implements View.OnClickListener {
    final PlayerViewActivity this$0;
    final PlayerTransfer val$playerTransfer;
    
    PlayerViewActivity$36(final PlayerViewActivity this$0, final PlayerTransfer val$playerTransfer) {
        this.this$0 = this$0;
        this.val$playerTransfer = val$playerTransfer;
    }
    
    public void onClick(final View view) {
        this.this$0.gotoTeam(this.val$playerTransfer.from_team.id);
    }
}
