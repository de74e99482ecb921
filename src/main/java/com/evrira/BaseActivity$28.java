/*
 * Click listener that returns to the dashboard through gotoDashboard, passing the string
 * show_hw_social as its argument.
 */
package com.evrira;

import android.view.View;

class BaseActivity$28 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$28(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.gotoDashboard("show_hw_social");
    }
}
