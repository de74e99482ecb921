/*
 * Click handler that makes the fitness training type the current training through the activity's
 * changeTrainingType.
 */
package com.evrira;

import android.view.View;

class TeamTrainingActivity$53 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity activity;

    TeamTrainingActivity$53(TeamTrainingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.changeTrainingType(this.activity.fitness_training_type);
    }
}
