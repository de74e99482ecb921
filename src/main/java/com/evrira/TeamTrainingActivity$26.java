/*
 * Click handler that only shows the fielding training type's not_allowed_string as a long toast.
 * fielding_training_type must already be set by the schedule load.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

class TeamTrainingActivity$26 implements View.OnClickListener {
    final TeamTrainingActivity activity;
    TeamTrainingActivity$26(final TeamTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity.getApplicationContext(), activity.fielding_training_type.not_allowed_string, Toast.LENGTH_LONG).show();
    }
}
