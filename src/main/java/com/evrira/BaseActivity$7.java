package com.evrira;

import android.content.Intent;
import android.view.View;

class BaseActivity$7 implements View.OnClickListener {
    final BaseActivity this$0;

    BaseActivity$7(BaseActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onClick(View v) {
        // Every click opens ManagerPointsLogActivity, with the intent built from the application
        // context.
        Intent mgr_pts_log = new Intent(this$0
                .getApplicationContext(),
                ManagerPointsLogActivity.class);
        this$0.startActivity(mgr_pts_log);
    }
}
