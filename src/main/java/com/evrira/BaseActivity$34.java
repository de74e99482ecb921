/*
 * Click listener that opens the settings screen through the activity's gotoSettings method when
 * tapped.
 */
package com.evrira;

import android.view.View;

class BaseActivity$34 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$34(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.gotoSettings();
    }
}
