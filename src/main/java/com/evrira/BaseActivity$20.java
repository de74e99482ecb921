/*
 * Click listener that opens the user's own stadium screen through the activity's gotoOwnStadium
 * method.
 */
package com.evrira;

import android.view.View;

class BaseActivity$20 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$20(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.gotoOwnStadium();
    }
}
