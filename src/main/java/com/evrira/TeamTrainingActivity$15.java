/*
 * Behaves the same as TeamTrainingActivity$14: a click requests the player list for the captured
 * weekly match type, so each match block can have its own listener.
 */
package com.evrira;

import android.view.View;

class TeamTrainingActivity$15 implements View.OnClickListener {
    final TeamTrainingActivity activity;
    final String weekly_match_type;
    TeamTrainingActivity$15 (final TeamTrainingActivity activity, final String weekly_match_type) {
        this.activity = activity;
        this.weekly_match_type = weekly_match_type;
    }

    @Override
    public void onClick(View v) {
        activity.fetchPlayersForSchedulerMatchSelection(weekly_match_type);
    }
}
