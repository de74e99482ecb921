package com.evrira;

import android.view.View;

/**
 * Sets fitness as the current training directly, outside the scheduler.
 */
class TeamTrainingActivity$53 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity this$0;

    TeamTrainingActivity$53(TeamTrainingActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        this.this$0.changeTrainingType(this.this$0.fitness_training_type);
    }
}
