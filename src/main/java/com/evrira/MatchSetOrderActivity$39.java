/*
 * Next button of the bowling-order step: checks that every over has a bowler and that someone is
 * left to keep wicket before moving on to the tactics layout.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

class MatchSetOrderActivity$39 implements View.OnClickListener {

    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$39(MatchSetOrderActivity matchsetorderactivity) {
        this.activity = matchsetorderactivity;
    }

    public void onClick(View arg0) {
        // Refreshes wicket_keeper_eligible_players first, because the second check reads it.
        this.activity.setWicketKeeperEligiblePlayers();
        // A normal match needs 20 assigned overs and an f5 match needs 5; for example, an f5 match
        // with 4 entries in over_number_player lists the missing overs in a toast.
        if (this.activity.over_number_player.size() != 20 && !this.activity.is_f5_match || this.activity.over_number_player.size() != 5 && this.activity.is_f5_match) {
            Toast.makeText(this.activity.getApplicationContext(), "Please select bowlers for overs: " + this.activity.getUnSelectedOversString(), Toast.LENGTH_LONG).show();
        } else if (this.activity.wicket_keeper_eligible_players.size() == 0) {
            Toast.makeText(this.activity.getApplicationContext(), "Atleast one players needs to be left for wicket keeping!", Toast.LENGTH_LONG).show();
        } else {
            this.activity.should_shake_next_button_bowling = false;
            this.activity.renderSetTacticsLayout();
        }
    }

}
