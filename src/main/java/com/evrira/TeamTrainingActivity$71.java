/*
 * Click handler that sends the user to the credits screen, passing a fixed source string that
 * names the insufficient-credits case.
 */
package com.evrira;

import android.view.View;

class TeamTrainingActivity$71 implements View.OnClickListener {

    final TeamTrainingActivity activity;

    TeamTrainingActivity$71(TeamTrainingActivity teamtrainingactivity) {
        activity = teamtrainingactivity;
    }

    public void onClick(View view) {
        activity.gotoCredits("app_time_machine_insufficient_credits");
    }
}
