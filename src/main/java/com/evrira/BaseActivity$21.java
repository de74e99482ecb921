/*
 * Click listener that opens the musketeer page, passing the string bottom menu to
 * gotoMusketeerPage as its argument.
 */
package com.evrira;

import android.view.View;

class BaseActivity$21 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$21(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.gotoMusketeerPage("bottom menu");
    }
}
