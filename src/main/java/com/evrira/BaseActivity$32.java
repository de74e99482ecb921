/*
 * Click listener that opens the game manual through the activity's gotoGameManual method when
 * tapped.
 */
package com.evrira;

import android.view.View;

class BaseActivity$32 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$32(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.gotoGameManual();
    }
}
