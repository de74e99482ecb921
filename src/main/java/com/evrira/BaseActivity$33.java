/*
 * Click listener that opens the search screen through the activity's gotoSearch method when
 * tapped.
 */
package com.evrira;

import android.view.View;

class BaseActivity$33 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$33(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.gotoSearch();
    }
}
