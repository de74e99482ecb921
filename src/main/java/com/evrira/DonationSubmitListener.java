/*
 * Sends the text typed into the donation popup's message field as a player donation request, and
 * DonationRequestCallback handles the reply.
 */
package com.evrira;

import android.view.View;
import android.widget.EditText;

class DonationSubmitListener implements View.OnClickListener {
    AllianceViewActivity activity;
    View alliance_player_donation_popup;
    DonationSubmitListener(AllianceViewActivity activity, View alliance_player_donation_popup) {
        this.activity = activity;
        this.alliance_player_donation_popup = alliance_player_donation_popup;
    }
    @Override
    public void onClick(View button) {
        activity.showLoadingDialog("Submitting request..");
        // The submit button is hidden before the call so it cannot be pressed again while the
        // request is in flight.
        button.setVisibility(View.GONE);
        activity.application.getApiService().playerDonationRequest(((EditText) alliance_player_donation_popup.findViewById(R.id.player_donation_request_message)).getText().toString(),
                new DonationRequestCallback(DonationSubmitListener.this));
    }
}
