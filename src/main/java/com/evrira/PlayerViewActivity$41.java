/*
 * Click listener that starts the activity's bid flow when its view is tapped.
 */
package com.evrira;

import android.view.View;

class PlayerViewActivity$41 implements View.OnClickListener {
    final PlayerViewActivity activity;
    
    PlayerViewActivity$41(final PlayerViewActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.bid();
    }
}
