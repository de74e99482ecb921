/*
 * Handler for the select-players button that chooses one of three outcomes from the current
 * training type.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

class TeamTrainingActivity$41 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity activity;

    TeamTrainingActivity$41(TeamTrainingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // No type chosen, or the placeholder id -1, means there is nothing to pick players for
        // yet.
        if (this.activity.current_training_type == null || this.activity.current_training_type.id == -1) {
            Toast.makeText(this.activity.getApplicationContext(), "Select a training type first", Toast.LENGTH_LONG).show();
        } else if (this.activity.current_training_type.name.equalsIgnoreCase("Fitness")) {
            String part_of_sentence;
            if (this.activity.trainable_match == null || !this.activity.trainable_match.is_qualifier_league_match) {
                part_of_sentence = "in fitness in the previous match.";
            } else {
                part_of_sentence = "in the previous match.";
            }
            Toast.makeText(this.activity.getApplicationContext(), "All players playing in this match will be trained in fitness if they have not been trained " + part_of_sentence, Toast.LENGTH_LONG).show();
        } else {
            // Any other type fetches the eligible players from the server, and the selection popup
            // opens from the callback once they arrive.
            this.activity.showLoadingDialog("Fetching eligible players...");
            this.activity.application.getApiService().getPlayersEligibleForTrainingData(this.activity.trainable_match.match_id, this.activity.current_training_type.id, new TeamTrainingActivity$41$1(this));
        }
    }
}
