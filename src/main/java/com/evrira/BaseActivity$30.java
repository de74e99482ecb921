/*
 * Click listener that returns to the dashboard through gotoDashboard, passing the string
 * show_global_chat as its argument.
 */
package com.evrira;

import android.view.View;

class BaseActivity$30 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$30(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.gotoDashboard("show_global_chat");
    }
}
