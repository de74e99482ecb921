package com.evrira;

import android.view.View;
import android.widget.Spinner;

import com.evrira.models.Player;

class AllianceWarSeriesViewActivity$31 implements View.OnClickListener {
    final /* synthetic */ AllianceWarSeriesViewActivity this$0;
    final /* synthetic */ int val$member_id;
    final /* synthetic */ Spinner val$player_donation_spinner;

    AllianceWarSeriesViewActivity$31(AllianceWarSeriesViewActivity this$0, int i, Spinner spinner) {
        this.this$0 = this$0;
        this.val$member_id = i;
        this.val$player_donation_spinner = spinner;
    }

    /**
     * The spinner is read at click time, not when the listener was built, so the confirmation box
     * gets the Player selected now.
     */
    public void onClick(View v) {
        this.this$0.showAcePlayerDonationConfirmationBox(this.val$member_id, (Player) this.val$player_donation_spinner.getSelectedItem());
    }
}
