/*
 * Click listener that only calls the activity's initiateRequestDialog, ignoring the view that was
 * clicked.
 */
package com.evrira;

import android.view.View;

class RequestDialogClickListener implements View.OnClickListener {
    AllianceViewActivity activity;
    RequestDialogClickListener(AllianceViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.initiateRequestDialog();
    }
}
