package com.evrira;

import android.view.View;

class PlayerViewActivity$32 implements View.OnClickListener {
    final PlayerViewActivity this$0;
    
    PlayerViewActivity$32(final PlayerViewActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * Accepts clicks and performs no action.
     */
    public void onClick(final View view) {
    }
}
