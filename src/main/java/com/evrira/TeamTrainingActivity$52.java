package com.evrira;

import android.view.View;

/**
 * Sets fielding as the current training directly, outside the scheduler.
 */
class TeamTrainingActivity$52 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity this$0;

    TeamTrainingActivity$52(TeamTrainingActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        this.this$0.changeTrainingType(this.this$0.fielding_training_type);
    }
}
