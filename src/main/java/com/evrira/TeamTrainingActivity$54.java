/*
 * Click handler that opens the training picker with the batting types and an empty weekly match
 * type. If a guide pointer animation was started, it then hides the pointer and ends the
 * animation.
 */
package com.evrira;

import android.view.View;

class TeamTrainingActivity$54 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity activity;

    TeamTrainingActivity$54(TeamTrainingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.showSelectTrainingPopup("Batting Training Types", this.activity.batting_training_types, "");
        // The first use hides the guide pointer and stops its animation.
        if (this.activity.arrow_animation != null) {
            this.activity.currently_training_tab.findViewById(R.id.target_view_pointer).setVisibility(View.GONE);
            this.activity.arrow_animation.end();
        }
    }
}
