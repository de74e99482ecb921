/*
 * Click handler that moves the captured weekly match slot in the training scheduler to the
 * activity's fielding training type.
 */
package com.evrira;

import android.view.View;

class TeamTrainingActivity$32 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity activity;
    final /* synthetic */ String weekly_match_type;

    TeamTrainingActivity$32(TeamTrainingActivity activity, String str) {
        this.activity = activity;
        this.weekly_match_type = str;
    }

    public void onClick(View v) {
        // The type is read from the activity at click time, not when the listener is built.
        this.activity.changeSchedulerTrainingType(this.activity.fielding_training_type, this.weekly_match_type);
    }
}
