/*
 * Opens the team page of the club the player left, using the transfer record captured when this
 * listener was created for its row.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.PlayerTransfer;

class PlayerViewActivity$36 implements View.OnClickListener {
    final PlayerViewActivity activity;
    final PlayerTransfer playerTransfer;
    
    PlayerViewActivity$36(final PlayerViewActivity activity, final PlayerTransfer playerTransfer) {
        this.activity = activity;
        this.playerTransfer = playerTransfer;
    }
    
    public void onClick(final View view) {
        this.activity.gotoTeam(this.playerTransfer.from_team.id);
    }
}
