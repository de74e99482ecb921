/*
 * Click listener that passes the clicked view and menu index 1 to the activity's
 * handleBottomMenuOpenerClick.
 */
package com.evrira;

import android.view.View;

class BaseActivity$10 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$10(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.handleBottomMenuOpenerClick(view, 1);
    }
}
