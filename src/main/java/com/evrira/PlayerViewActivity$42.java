package com.evrira;

import android.view.View;

class PlayerViewActivity$42 implements View.OnClickListener {
    final PlayerViewActivity this$0;
    
    PlayerViewActivity$42(final PlayerViewActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void onClick(final View view) {
        // player.id is read at click time, not when the listener is created.
        this.this$0.refreshActiveTransfer(this.this$0.player.id);
    }
}
