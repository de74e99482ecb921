/*
 * Submit button handler for starting training. Validation runs first, and an empty error string
 * means the form can be sent. The match id, training type id, player-to-skill map and fitness
 * percent then go to trainForMatch, with the $39$1 callback.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

class TeamTrainingActivity$39 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity activity;

    TeamTrainingActivity$39(TeamTrainingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String validation_error = this.activity.validateTrainingSubmission();
        if (validation_error.equals("")) {
            this.activity.showLoadingDialog("Submitting...");
            // The loading dialog opens before the request is made; the callback's failure path
            // dismisses it.
            this.activity.application.getApiService().trainForMatch(this.activity.trainable_match.match_id, this.activity.current_training_type.id, this.activity.selected_player_and_skill_map, this.activity.selected_fitness_percent, new TeamTrainingActivity$39$1(this));
            // Returning here keeps the validation toast below from showing.
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), validation_error, Toast.LENGTH_SHORT).show();
    }
}
