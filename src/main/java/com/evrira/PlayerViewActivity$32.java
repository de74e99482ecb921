/*
 * Click listener for the activity whose onClick performs no action when its view is tapped.
 */
package com.evrira;

import android.view.View;

class PlayerViewActivity$32 implements View.OnClickListener {
    final PlayerViewActivity activity;
    
    PlayerViewActivity$32(final PlayerViewActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
    }
}
