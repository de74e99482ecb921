/*
 * Passes its captured transfer row to the activity's toggleTransferInfo on click; the tapped view
 * argument is not used.
 */
package com.evrira;

import android.view.View;

class PlayerViewActivity$39 implements View.OnClickListener {
    final PlayerViewActivity activity;
    final View playerTransferRow;
    
    PlayerViewActivity$39(final PlayerViewActivity activity, final View playerTransferRow) {
        this.activity = activity;
        this.playerTransferRow = playerTransferRow;
    }
    
    public void onClick(final View view) {
        this.activity.toggleTransferInfo(this.playerTransferRow);
    }
}
