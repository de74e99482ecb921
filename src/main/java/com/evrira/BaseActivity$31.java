/*
 * Click listener that returns to the dashboard through gotoDashboard, passing the string
 * show_friends as argument.
 */
package com.evrira;

import android.view.View;

class BaseActivity$31 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$31(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.gotoDashboard("show_friends");
    }
}
