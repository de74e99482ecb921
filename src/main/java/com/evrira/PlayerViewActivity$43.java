package com.evrira;

import android.view.View;

class PlayerViewActivity$43 implements View.OnClickListener {
    final PlayerViewActivity this$0;
    
    PlayerViewActivity$43(final PlayerViewActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void onClick(final View view) {
        // Starts sharing of the player being auctioned.
        this.this$0.shareOnAuctionPlayer();
    }
}
