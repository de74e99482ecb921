/*
 * Selection listener for the training-type spinner that skips the first selection event and
 * refreshes player logs on every later one.
 */
package com.evrira;

import android.view.View;
import android.widget.AdapterView;

class TeamTrainingActivity$62 implements AdapterView.OnItemSelectedListener {

    final TeamTrainingActivity activity;

    TeamTrainingActivity$62(TeamTrainingActivity teamtrainingactivity) {
        activity = teamtrainingactivity;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // The flag starts false on the activity, so the first event, such as the one raised when
        // the spinner is first populated, triggers no fetch.
        if (activity.is_not_advanced_training_type_first_time) {
            activity.getPlayerLevelLogs();
        }
        // Set after the check on every event, so only the first call is ignored.
        activity.is_not_advanced_training_type_first_time = true;
    }

    public void onNothingSelected(AdapterView adapterview) {
    }
}
