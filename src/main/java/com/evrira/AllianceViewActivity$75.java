package com.evrira;

import android.view.View;

/**
 * Click listener that shows a "Submitting" loading dialog and then submits attendance for the
 * activity's current alliance id, passing the clicked view to the callback.
 */
class AllianceViewActivity$75 implements View.OnClickListener {
    final AllianceViewActivity activity;
    
    AllianceViewActivity$75(final AllianceViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.showLoadingDialog("Submitting");
        this.activity.application.getApiService().submitAllianceAttendance(this.activity.alliance.id, new AllianceViewActivity$75$1(this, view));
    }
}
