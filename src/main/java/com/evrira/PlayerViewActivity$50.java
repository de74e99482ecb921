/*
 * Click listener that starts the activity's sell flow for the player being shown.
 */
package com.evrira;

import android.view.View;

class PlayerViewActivity$50 implements View.OnClickListener {
    final PlayerViewActivity activity;
    
    PlayerViewActivity$50(final PlayerViewActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.sell();
    }
}
