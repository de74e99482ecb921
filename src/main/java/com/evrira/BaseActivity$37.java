/*
 * Click listener that opens the rating dialog through the activity's openRateDialog method when
 * tapped.
 */
package com.evrira;

import android.view.View;

class BaseActivity$37 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$37(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.openRateDialog();
    }
}
