/*
 * Click listener that ends the hosting activity by calling finish on it when the view is tapped.
 */
package com.evrira;

import android.view.View;

class BaseActivity$2 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$2(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.finish();
    }
}
