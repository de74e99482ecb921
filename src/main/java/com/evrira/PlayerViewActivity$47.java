package com.evrira;

import android.content.DialogInterface;

class PlayerViewActivity$47 implements DialogInterface.OnClickListener {
    final PlayerViewActivity this$0;
    
    PlayerViewActivity$47(final PlayerViewActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * Runs for whichever dialog button it is attached to; which is ignored.
     */
    public void onClick(final DialogInterface dialogInterface, final int which) {
        this.this$0.submitBid();
    }
}
