package com.evrira;

import android.view.View;
import android.widget.Toast;

class MatchSetOrderActivity$39 implements View.OnClickListener {

    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$39(MatchSetOrderActivity matchsetorderactivity) {
        this.this$0 = matchsetorderactivity;
    }

    public void onClick(View arg0) {
        // Runs before the checks below, which read wicket_keeper_eligible_players.
        this.this$0.setWicketKeeperEligiblePlayers();
        // Every over needs a bowler: 20 overs in a normal match, 5 in an F5 match.
        if (this.this$0.over_number_player.size() != 20 && !this.this$0.is_f5_match || this.this$0.over_number_player.size() != 5 && this.this$0.is_f5_match) {
            Toast.makeText(this.this$0.getApplicationContext(), "Please select bowlers for overs: " + this.this$0.getUnSelectedOversString(), Toast.LENGTH_LONG).show();
        } else if (this.this$0.wicket_keeper_eligible_players.size() == 0) {
            Toast.makeText(this.this$0.getApplicationContext(), "Atleast one players needs to be left for wicket keeping!", Toast.LENGTH_LONG).show();
        } else {
            // Reached only when both checks pass; the tactics step is then shown.
            this.this$0.should_shake_next_button_bowling = false;
            this.this$0.renderSetTacticsLayout();
        }
    }

}
