/*
 * Sends a join request for the current alliance, disabling the pressed view first so no second
 * request can start until JoinRequestCallback handles the reply.
 */
package com.evrira;

import android.view.View;

class JoinRequestClickListener implements View.OnClickListener {
    AllianceViewActivity activity;
    JoinRequestClickListener(AllianceViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        view.setClickable(false);
        activity.showLoadingDialog("Submitting");
        activity.application.getApiService().sendJoinRequest(activity.alliance.id, new JoinRequestCallback(JoinRequestClickListener.this, view));
    }
}
