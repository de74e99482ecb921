package com.evrira;

import android.view.View;

import com.evrira.models.TrainingLog;

/**
 * Click handler that opens the player named by the captured training log entry.
 */
class TeamTrainingActivity$60 implements View.OnClickListener {

    final TeamTrainingActivity this$0;

    final TrainingLog log;

    TeamTrainingActivity$60(TeamTrainingActivity teamtrainingactivity, TrainingLog traininglog) {
        this$0 = teamtrainingactivity;
        log = traininglog;
    }

    public void onClick(View view) {
        this$0.gotoPlayer(log.player_id);
    }
}
