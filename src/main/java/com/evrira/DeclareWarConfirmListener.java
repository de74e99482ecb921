/*
 * Runs when the Declare War! button of the confirmation dialog is pressed. It resends the
 * participant series request for the same alliance with 1 instead of -1, and
 * DeclareWarResultCallback handles the reply.
 */
package com.evrira;

import android.content.DialogInterface;

class DeclareWarConfirmListener implements DialogInterface.OnClickListener {
    DeclareWarCallback outer;
    DeclareWarConfirmListener(DeclareWarCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.outer.activity.showLoadingDialog("Submitting");
        outer.outer.activity.application.getApiService().createNewAllianceParticipantSeries(outer.outer.activity.alliance.id, 1, new DeclareWarResultCallback(DeclareWarConfirmListener.this));
    }
}
