/*
 * Click handler that opens the player screen for the player whose id is stored in the captured
 * training log.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.TrainingLog;

class TeamTrainingActivity$60 implements View.OnClickListener {

    /**
     * Activity whose navigation method handles the click.
     */
    final TeamTrainingActivity activity;

    /**
     * Log captured when the listener is built; its player_id is read at click time.
     */
    final TrainingLog log;

    TeamTrainingActivity$60(TeamTrainingActivity teamtrainingactivity, TrainingLog traininglog) {
        activity = teamtrainingactivity;
        log = traininglog;
    }

    public void onClick(View view) {
        activity.gotoPlayer(log.player_id);
    }
}
