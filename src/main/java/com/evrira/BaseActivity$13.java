/*
 * Click listener that passes the clicked view and menu index 3 to the activity's
 * handleBottomMenuOpenerClick.
 */
package com.evrira;

import android.view.View;

class BaseActivity$13 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$13(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.handleBottomMenuOpenerClick(view, 3);
    }
}
