/*
 * Click listener that asks the activity to show its exit-application alert through
 * showExitApplicationAlert.
 */
package com.evrira;

import android.view.View;

class BaseActivity$38 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$38(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.showExitApplicationAlert();
    }
}
