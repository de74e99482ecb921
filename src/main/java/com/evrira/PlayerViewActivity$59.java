/*
 * Click listener that closes the activity's suggestions box through dismissSuggestionsBox whenever
 * its view is tapped.
 */
package com.evrira;

import android.view.View;

class PlayerViewActivity$59 implements View.OnClickListener {
    final PlayerViewActivity activity;
    
    PlayerViewActivity$59(final PlayerViewActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.dismissSuggestionsBox();
    }
}
