package com.evrira;

import android.view.View;

import com.evrira.models.PointsDonationRequest;

class UserDashboardActivity$131 implements View.OnClickListener {

    final UserDashboardActivity this$0;
    final PointsDonationRequest val$donation_request;
    final View val$donation_row;

    /**
     * Captures the request and its row view, so each click accepts exactly the request shown in
     * that row.
     */
    UserDashboardActivity$131(UserDashboardActivity activity, PointsDonationRequest pointsdonationrequest, View view) {
        this.this$0 = activity;
        this.val$donation_request = pointsdonationrequest;
        this.val$donation_row = view;
    }

    public void onClick(View view) {
        this.this$0.acceptDonationRequest(this.val$donation_request.id, this.val$donation_row);
    }
}
