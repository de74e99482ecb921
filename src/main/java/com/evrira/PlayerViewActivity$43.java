/*
 * Click listener that asks the activity to share the player currently on auction when tapped.
 */
package com.evrira;

import android.view.View;

class PlayerViewActivity$43 implements View.OnClickListener {
    final PlayerViewActivity activity;
    
    PlayerViewActivity$43(final PlayerViewActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.shareOnAuctionPlayer();
    }
}
