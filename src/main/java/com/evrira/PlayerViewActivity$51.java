/*
 * Hides the sell box by setting it to GONE, so it also gives up its layout space until it is shown
 * again.
 */
package com.evrira;

import android.view.View;

class PlayerViewActivity$51 implements View.OnClickListener {
    final PlayerViewActivity activity;
    
    PlayerViewActivity$51(final PlayerViewActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.findViewById(R.id.player_sell_box).setVisibility(View.GONE);
    }
}
