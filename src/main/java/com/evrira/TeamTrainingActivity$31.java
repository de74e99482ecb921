/*
 * Same as TeamTrainingActivity$26: a click shows the fielding type's not_allowed_string as a long
 * toast, so fielding_training_type must already be set.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

class TeamTrainingActivity$31 implements View.OnClickListener {
    final TeamTrainingActivity activity;
    TeamTrainingActivity$31(final TeamTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity.getApplicationContext(), activity.fielding_training_type.not_allowed_string, Toast.LENGTH_LONG).show();
    }
}
