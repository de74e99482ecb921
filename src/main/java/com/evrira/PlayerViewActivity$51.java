package com.evrira;

import android.view.View;

class PlayerViewActivity$51 implements View.OnClickListener {
    final PlayerViewActivity this$0;
    
    PlayerViewActivity$51(final PlayerViewActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void onClick(final View view) {
        // Hides the sell box with GONE, so it no longer takes space.
        this.this$0.findViewById(R.id.player_sell_box).setVisibility(View.GONE);
    }
}
