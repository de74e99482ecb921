/*
 * Click listener for one row's accept button. It passes that row's donation request id and row
 * view to acceptDonationRequest.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.PointsDonationRequest;

class UserDashboardActivity$131 implements View.OnClickListener {

    final UserDashboardActivity activity;
    /**
     * Captured at construction, so each row's listener acts on its own request.
     */
    final PointsDonationRequest donation_request;
    /**
     * Passed along so the activity can update this row after the request.
     */
    final View donation_row;

    UserDashboardActivity$131(UserDashboardActivity activity, PointsDonationRequest pointsdonationrequest, View view) {
        this.activity = activity;
        this.donation_request = pointsdonationrequest;
        this.donation_row = view;
    }

    public void onClick(View view) {
        this.activity.acceptDonationRequest(this.donation_request.id, this.donation_row);
    }
}
