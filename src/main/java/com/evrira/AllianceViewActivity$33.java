/*
 * Click listener for a pending request row. A tap opens the requesting team by passing the
 * request's own team_id to gotoTeam, not a member's user.team_id as the member listeners do.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.AlliancePendingRequest;

class AllianceViewActivity$33 implements View.OnClickListener {
    final AllianceViewActivity activity;
    final AlliancePendingRequest pending_registration_request;

    AllianceViewActivity$33(AllianceViewActivity activity, AlliancePendingRequest alliancePendingRequest) {
        this.activity = activity;
        this.pending_registration_request = alliancePendingRequest;
    }

    public void onClick(View v) {
        this.activity.gotoTeam(this.pending_registration_request.team_id);
    }
}
