/*
 * Click listener bound to one member id and a donation spinner. On click it reads whichever Player
 * the spinner has selected at that moment, not the one selected at creation, and passes both to
 * the donation confirmation box.
 */
package com.evrira;

import android.view.View;
import android.widget.Spinner;

import com.evrira.models.Player;

class AllianceWarSeriesViewActivity$31 implements View.OnClickListener {
    final /* synthetic */ AllianceWarSeriesViewActivity activity;
    final /* synthetic */ int member_id;
    final /* synthetic */ Spinner player_donation_spinner;

    AllianceWarSeriesViewActivity$31(AllianceWarSeriesViewActivity activity, int i, Spinner spinner) {
        this.activity = activity;
        this.member_id = i;
        this.player_donation_spinner = spinner;
    }

    public void onClick(View v) {
        this.activity.showAcePlayerDonationConfirmationBox(this.member_id, (Player) this.player_donation_spinner.getSelectedItem());
    }
}
