package com.evrira;

import android.view.View;

/**
 * Opens the page with the "FITNESS_PERCENTAGE" key.
 */
class TeamTrainingActivity$56 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity this$0;

    TeamTrainingActivity$56(TeamTrainingActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        this.this$0.gotoMusketeerPage("FITNESS_PERCENTAGE");
    }
}
