/*
 * Opens the team page of the club that received the player, taken from the transfer record
 * captured at construction.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.PlayerTransfer;

class PlayerViewActivity$37 implements View.OnClickListener {
    final PlayerViewActivity activity;
    final PlayerTransfer playerTransfer;
    
    PlayerViewActivity$37(final PlayerViewActivity activity, final PlayerTransfer playerTransfer) {
        this.activity = activity;
        this.playerTransfer = playerTransfer;
    }
    
    public void onClick(final View view) {
        this.activity.gotoTeam(this.playerTransfer.to_team.id);
    }
}
