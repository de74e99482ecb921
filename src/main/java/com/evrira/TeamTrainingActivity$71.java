package com.evrira;

import android.view.View;

class TeamTrainingActivity$71 implements View.OnClickListener {

    final TeamTrainingActivity this$0;

    TeamTrainingActivity$71(TeamTrainingActivity teamtrainingactivity) {
        this$0 = teamtrainingactivity;
    }

    /**
     * Passes a fixed identifier for the time-machine insufficient-credits case.
     */
    public void onClick(View view) {
        this$0.gotoCredits("app_time_machine_insufficient_credits");
    }
}
