/*
 * Click handler that opens the training-type picker titled "Batting Training Types", offering the
 * activity's batting list for the captured match slot.
 */
package com.evrira;

import android.view.View;

class TeamTrainingActivity$29 implements View.OnClickListener {
    final TeamTrainingActivity activity;
    final String weekly_match_type;
    TeamTrainingActivity$29(final TeamTrainingActivity activity, final String weekly_match_type) {
        this.activity = activity;
        this.weekly_match_type = weekly_match_type;
    }

    @Override
    public void onClick(View v) {
        activity.showSelectTrainingPopup("Batting Training Types", activity.batting_training_types, weekly_match_type);
    }
}
