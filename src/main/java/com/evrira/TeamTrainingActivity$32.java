package com.evrira;

import android.view.View;

/**
 * Click handler that sets fielding as the scheduled training for the week type captured when it
 * was built.
 */
class TeamTrainingActivity$32 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity this$0;
    final /* synthetic */ String val$weekly_match_type;

    TeamTrainingActivity$32(TeamTrainingActivity this$0, String str) {
        this.this$0 = this$0;
        this.val$weekly_match_type = str;
    }

    public void onClick(View v) {
        // The week type comes from creation time, not from the click.
        this.this$0.changeSchedulerTrainingType(this.this$0.fielding_training_type, this.val$weekly_match_type);
    }
}
