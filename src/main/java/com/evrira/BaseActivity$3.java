/*
 * Click listener that opens the user's own finances screen through the activity's gotoOwnFinances
 * method.
 */
package com.evrira;

import android.view.View;

class BaseActivity$3 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$3(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.gotoOwnFinances();
    }
}
