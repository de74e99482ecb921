/*
 * Click handler that only shows the fielding training type's not_allowed_string as a long toast
 * and leaves the current selection unchanged.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

class TeamTrainingActivity$51 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity activity;

    TeamTrainingActivity$51(TeamTrainingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Toast.makeText(this.activity.getApplicationContext(), this.activity.fielding_training_type.not_allowed_string, Toast.LENGTH_LONG).show();
    }
}
