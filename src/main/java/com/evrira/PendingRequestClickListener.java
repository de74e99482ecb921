/*
 * Click listener for one pending donation request row. It passes the request's id and the row view
 * to the activity's requestForPlayers; PlayersCallback takes the same id and row pair.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.AllianceDonationPendingRequest;

class PendingRequestClickListener implements View.OnClickListener {
    AllianceViewActivity activity;
    AllianceDonationPendingRequest pending_donation_request;
    View player_donation_row;
    PendingRequestClickListener(AllianceViewActivity activity, AllianceDonationPendingRequest pending_donation_request, View player_donation_row) {
        this.activity = activity;
        this.pending_donation_request = pending_donation_request;
        this.player_donation_row = player_donation_row;
    }
    @Override
    public void onClick(View view) {
        activity.requestForPlayers(pending_donation_request.id, player_donation_row);
    }
}
