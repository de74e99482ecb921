/*
 * Click listener that opens the forum through the activity's gotoForum method when tapped.
 */
package com.evrira;

import android.view.View;

class BaseActivity$27 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$27(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.gotoForum();
    }
}
