package com.evrira;

import android.view.View;

class PlayerViewActivity$41 implements View.OnClickListener {
    final PlayerViewActivity this$0;
    
    PlayerViewActivity$41(final PlayerViewActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void onClick(final View view) {
        // Starts the bid flow when the bid button is clicked.
        this.this$0.bid();
    }
}
