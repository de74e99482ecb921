/*
 * Donates the player chosen in a spinner against one pending donation request, sending the request
 * id and the selected player's id.
 */
package com.evrira;

import android.view.View;
import android.widget.Spinner;

import com.evrira.models.Player;

class NewDonationClickListener implements View.OnClickListener {
    AllianceViewActivity activity;
    int request_id;
    Spinner player_donation_spinner;
    View player_donation_row;
    NewDonationClickListener(AllianceViewActivity activity, int request_id, Spinner player_donation_spinner, View player_donation_row) {
        this.activity = activity;
        this.request_id = request_id;
        this.player_donation_spinner = player_donation_spinner;
        this.player_donation_row = player_donation_row;
    }
    @Override
    public void onClick(View view) {
        // The spinner's items must be Player objects for this cast to work. On success,
        // NewDonationCallback hides player_donation_row.
        activity.application.getApiService().newPlayerDonation(request_id, ((Player) player_donation_spinner.getSelectedItem()).id, new NewDonationCallback(NewDonationClickListener.this));
    }
}
