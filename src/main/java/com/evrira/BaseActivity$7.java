/*
 * Click listener that opens ManagerPointsLogActivity from a BaseActivity.
 */
package com.evrira;

import android.content.Intent;
import android.view.View;

class BaseActivity$7 implements View.OnClickListener {
    final BaseActivity activity;

    BaseActivity$7(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the application context but started through the activity
        // itself.
        Intent mgr_pts_log = new Intent(activity
                .getApplicationContext(),
                ManagerPointsLogActivity.class);
        activity.startActivity(mgr_pts_log);
    }
}
