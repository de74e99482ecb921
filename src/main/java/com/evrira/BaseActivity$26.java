/*
 * Click listener that opens world conquest by calling gotoWorldConquest with -1 as its argument.
 */
package com.evrira;

import android.view.View;

class BaseActivity$26 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$26(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.gotoWorldConquest(-1);
    }
}
