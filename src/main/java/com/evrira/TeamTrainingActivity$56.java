/*
 * Click handler that calls gotoMusketeerPage with the FITNESS_PERCENTAGE key, leading on from the
 * fitness share controls.
 */
package com.evrira;

import android.view.View;

class TeamTrainingActivity$56 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity activity;

    TeamTrainingActivity$56(TeamTrainingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.gotoMusketeerPage("FITNESS_PERCENTAGE");
    }
}
