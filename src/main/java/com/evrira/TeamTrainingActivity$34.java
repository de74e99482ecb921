/*
 * Click handler that opens the training picker popup with the activity's batting types. It passes
 * the captured weekly match type so that a choice applies to that scheduler slot.
 */
package com.evrira;

import android.view.View;

class TeamTrainingActivity$34 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity activity;
    final /* synthetic */ String weekly_match_type;

    TeamTrainingActivity$34(TeamTrainingActivity activity, String str) {
        this.activity = activity;
        this.weekly_match_type = str;
    }

    public void onClick(View v) {
        this.activity.showSelectTrainingPopup("Batting Training Types", this.activity.batting_training_types, this.weekly_match_type);
    }
}
