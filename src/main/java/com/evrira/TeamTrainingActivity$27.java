/*
 * Click handler that switches the captured match slot's scheduler training type to the activity's
 * fielding type, read when clicked rather than when constructed.
 */
package com.evrira;

import android.view.View;

class TeamTrainingActivity$27 implements View.OnClickListener {
    final TeamTrainingActivity activity;
    final String weekly_match_type;
    TeamTrainingActivity$27(final TeamTrainingActivity activity, final String weekly_match_type) {
        this.activity = activity;
        this.weekly_match_type = weekly_match_type;
    }

    @Override
    public void onClick(View v) {
        activity.changeSchedulerTrainingType(activity.fielding_training_type, weekly_match_type);
    }
}
