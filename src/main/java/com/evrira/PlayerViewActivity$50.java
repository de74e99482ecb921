package com.evrira;

import android.view.View;

class PlayerViewActivity$50 implements View.OnClickListener {
    final PlayerViewActivity this$0;
    
    PlayerViewActivity$50(final PlayerViewActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void onClick(final View view) {
        // Starts the sell flow when the sell button is clicked.
        this.this$0.sell();
    }
}
