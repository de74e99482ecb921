package com.evrira;

import android.view.View;

import com.evrira.models.PlayerTransfer;

/**
 * Opens the buying team. to_team must be non-null when the row is tapped.
 */
class PlayerViewActivity$37 implements View.OnClickListener {
    final PlayerViewActivity this$0;
    final PlayerTransfer val$playerTransfer;
    
    PlayerViewActivity$37(final PlayerViewActivity this$0, final PlayerTransfer val$playerTransfer) {
        this.this$0 = this$0;
        this.val$playerTransfer = val$playerTransfer;
    }
    
    public void onClick(final View view) {
        this.this$0.gotoTeam(this.val$playerTransfer.to_team.id);
    }
}
