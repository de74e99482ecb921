/*
 * Selection listener that refreshes player level logs on every selection, including the first
 * event, unlike the training-type listener, which skips it.
 */
package com.evrira;

import android.view.View;
import android.widget.AdapterView;

class TeamTrainingActivity$63 implements AdapterView.OnItemSelectedListener {

    final TeamTrainingActivity activity;

    TeamTrainingActivity$63(TeamTrainingActivity teamtrainingactivity) {
        activity = teamtrainingactivity;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // Runs even when the same item is reselected.
        activity.getPlayerLevelLogs();
    }

    public void onNothingSelected(AdapterView adapterview) {
    }
}
