/*
 * Starts a war declaration for the current alliance by showing a loading dialog and sending the
 * alliance id with -1; the confirming request later sends 1 instead. DeclareWarCallback handles
 * the reply.
 */
package com.evrira;

import android.view.View;

class DeclareWarClickListener implements View.OnClickListener {
    AllianceViewActivity activity;
    DeclareWarClickListener(AllianceViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.showLoadingDialog("Submitting");
        activity.application.getApiService().createNewAllianceParticipantSeries(activity.alliance.id, -1, new DeclareWarCallback(DeclareWarClickListener.this));
    }
}
