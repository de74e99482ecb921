package com.evrira;

import android.view.View;
import android.widget.Toast;

/**
 * Submit button that starts training for the current match.
 */
class TeamTrainingActivity$39 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity this$0;

    TeamTrainingActivity$39(TeamTrainingActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        // An empty string means the submission is valid. The result must not be null, because
        // equals is called on it.
        String validation_error = this.this$0.validateTrainingSubmission();
        if (validation_error.equals("")) {
            this.this$0.showLoadingDialog("Submitting...");
            // Sends the selected players and skills and the fitness percentage saved by the
            // fitness button.
            this.this$0.application.getApiService().trainForMatch(this.this$0.trainable_match.match_id, this.this$0.current_training_type.id, this.this$0.selected_player_and_skill_map, this.this$0.selected_fitness_percent, new TeamTrainingActivity$39$1(this));
            return;
        }
        // On a validation error nothing is sent, and the message is shown instead.
        Toast.makeText(this.this$0.getApplicationContext(), validation_error, Toast.LENGTH_SHORT).show();
    }
}
