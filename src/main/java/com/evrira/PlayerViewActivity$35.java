package com.evrira;

import android.view.View;

import it.sephiroth.android.library.tooltip.a_2;

class PlayerViewActivity$35 implements View.OnClickListener {
    final PlayerViewActivity this$0;
    
    PlayerViewActivity$35(final PlayerViewActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void onClick(final View view) {
        // Passes TOP as the placement of the tooltip for the tapped view.
        this.this$0.showTooltip(view, "Amount received could be less than the highest bid due to the player being a scout with bid above 1.5 RSP or player receiving more than the Market Price for it", a_2.c_2.TOP);
    }
}
