/*
 * Click handler for the scheduler submit button that calls the activity's
 * validateAndSubmitScheduledTraining through the enclosing callback's activity reference.
 */
package com.evrira;

import android.view.View;

class TeamTrainingActivity$12$2 implements View.OnClickListener {
    final TeamTrainingActivity$12 outer;
    TeamTrainingActivity$12$2 (final TeamTrainingActivity$12 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.activity.validateAndSubmitScheduledTraining();
    }
}
