package com.evrira;

import android.view.View;

/**
 * Opens the batting type picker for one scheduled week type.
 */
class TeamTrainingActivity$34 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity this$0;
    final /* synthetic */ String val$weekly_match_type;

    TeamTrainingActivity$34(TeamTrainingActivity this$0, String str) {
        this.this$0 = this$0;
        this.val$weekly_match_type = str;
    }

    public void onClick(View v) {
        // The week type is passed on so the picked type is applied to that week.
        this.this$0.showSelectTrainingPopup("Batting Training Types", this.this$0.batting_training_types, this.val$weekly_match_type);
    }
}
