package com.evrira;

import android.view.View;
import android.widget.AdapterView;

class TeamTrainingActivity$63 implements AdapterView.OnItemSelectedListener {

    final TeamTrainingActivity this$0;

    TeamTrainingActivity$63(TeamTrainingActivity teamtrainingactivity) {
        this$0 = teamtrainingactivity;
    }

    /**
     * Unlike the training-type spinner, every selection here reloads the player level logs,
     * including the first.
     */
    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        this$0.getPlayerLevelLogs();
    }

    public void onNothingSelected(AdapterView adapterview) {
    }
}
