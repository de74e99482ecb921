package com.evrira;

import android.view.View;

/**
 * Opens the bowling type picker for one scheduled week type.
 */
class TeamTrainingActivity$35 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity this$0;
    final /* synthetic */ String val$weekly_match_type;

    TeamTrainingActivity$35(TeamTrainingActivity this$0, String str) {
        this.this$0 = this$0;
        this.val$weekly_match_type = str;
    }

    public void onClick(View v) {
        // The week type is passed on so the picked type is applied to that week.
        this.this$0.showSelectTrainingPopup("Bowling Training Types", this.this$0.bowling_training_types, this.val$weekly_match_type);
    }
}
