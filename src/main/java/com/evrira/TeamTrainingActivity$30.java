/*
 * Click handler that opens the training-type picker titled "Bowling Training Types", offering the
 * activity's bowling list for the captured match slot.
 */
package com.evrira;

import android.view.View;

class TeamTrainingActivity$30 implements View.OnClickListener {
    final TeamTrainingActivity activity;
    final String weekly_match_type;
    TeamTrainingActivity$30(final TeamTrainingActivity activity, final String weekly_match_type) {
        this.activity = activity;
        this.weekly_match_type = weekly_match_type;
    }

    @Override
    public void onClick(View v) {
        activity.showSelectTrainingPopup("Bowling Training Types", activity.bowling_training_types, weekly_match_type);
    }
}
