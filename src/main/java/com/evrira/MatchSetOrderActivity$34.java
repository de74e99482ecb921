/*
 * Next handler on the batting order screen: with exactly 11 players it clears the batting shake
 * flag and renders the bowling order, and otherwise it shows a toast.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

class MatchSetOrderActivity$34 implements View.OnClickListener {
    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$34(MatchSetOrderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.playing_11_player_ids.size() != 11) {
            Toast.makeText(this.activity.getApplicationContext(), "Please select 11 players first", Toast.LENGTH_LONG).show();
        } else {
            this.activity.should_shake_next_button_batting = false;
            this.activity.renderBowlingOrderLayout();
        }
    }
}
