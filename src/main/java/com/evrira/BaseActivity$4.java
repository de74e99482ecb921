/*
 * Click listener that opens the musketeer page, passing the string APP_TOP_MENU to
 * gotoMusketeerPage as its argument.
 */
package com.evrira;

import android.view.View;

class BaseActivity$4 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$4(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.gotoMusketeerPage("APP_TOP_MENU");
    }
}
