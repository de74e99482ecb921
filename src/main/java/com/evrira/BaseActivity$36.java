/*
 * Click listener that opens the statistics center through the activity's goToStatisticsCenter
 * method when tapped.
 */
package com.evrira;

import android.view.View;

class BaseActivity$36 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$36(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.goToStatisticsCenter();
    }
}
