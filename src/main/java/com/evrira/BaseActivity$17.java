/*
 * Click listener that opens the user's own matches screen through the activity's gotoOwnMatches
 * method.
 */
package com.evrira;

import android.view.View;

class BaseActivity$17 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$17(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.gotoOwnMatches();
    }
}
