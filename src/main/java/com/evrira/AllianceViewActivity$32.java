/*
 * Click listener that rejects one pending request. It stores a new progress dialog in the
 * activity's loading_dialog field, then calls rejectUserRequest with the request's
 * pending_request_id and a $32$1 callback.
 */
package com.evrira;

import android.app.ProgressDialog;
import android.view.View;

import com.evrira.models.AlliancePendingRequest;

class AllianceViewActivity$32 implements View.OnClickListener {
    final AllianceViewActivity activity;
    final AlliancePendingRequest pending_registration_request;

    AllianceViewActivity$32(AllianceViewActivity activity, AlliancePendingRequest alliancePendingRequest) {
        this.activity = activity;
        this.pending_registration_request = alliancePendingRequest;
    }

    public void onClick(View v) {
        // The dialog must be assigned before the call, because both paths of the callback dismiss
        // loading_dialog.
        this.activity.loading_dialog = ProgressDialog.show(this.activity, "Submitting..", "Please wait");
        this.activity.application.getApiService().rejectUserRequest(this.pending_registration_request.pending_request_id, new AllianceViewActivity$32$1(this));
    }
}
