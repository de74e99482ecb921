/*
 * Click handler that makes the fielding training type the current training through the activity's
 * changeTrainingType.
 */
package com.evrira;

import android.view.View;

class TeamTrainingActivity$52 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity activity;

    TeamTrainingActivity$52(TeamTrainingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.changeTrainingType(this.activity.fielding_training_type);
    }
}
