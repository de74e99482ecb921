/*
 * Click listener on an alliance search row's join button. It opens a progress dialog and sends a
 * join request for searchAlliance.id. It hands itself and the clicked view to the
 * AllianceViewActivity$64$1 callback.
 */
package com.evrira;

import android.app.ProgressDialog;
import android.view.View;

import com.evrira.models.Alliance;

class AllianceViewActivity$64 implements View.OnClickListener {
    final AllianceViewActivity activity;
    final View allianceSearchRow;
    final Alliance searchAlliance;

    AllianceViewActivity$64(final AllianceViewActivity activity, final Alliance searchAlliance, final View allianceSearchRow) {
        this.activity = activity;
        this.searchAlliance = searchAlliance;
        this.allianceSearchRow = allianceSearchRow;
    }

    @Override
    public void onClick(final View view) {
        // The dialog is kept in the activity's loading_dialog field because the callback dismisses
        // it from there.
        this.activity.loading_dialog = ProgressDialog.show(this.activity, "Submitting..", "Please wait");
        this.activity.application.getApiService().sendJoinRequest(this.searchAlliance.id, new AllianceViewActivity$64$1(this, view));
    }
}
