/*
 * Reloads the active transfer of the player currently shown, reading the player id at click time
 * rather than at construction.
 */
package com.evrira;

import android.view.View;

class PlayerViewActivity$42 implements View.OnClickListener {
    final PlayerViewActivity activity;
    
    PlayerViewActivity$42(final PlayerViewActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.refreshActiveTransfer(this.activity.player.id);
    }
}
