/*
 * Click listener bound to one match slot, such as match_1 or match_2, that requests the players
 * available for that slot's scheduler selection.
 */
package com.evrira;

import android.view.View;

class TeamTrainingActivity$14 implements View.OnClickListener {
    final TeamTrainingActivity activity;
    final String weekly_match_type;
    TeamTrainingActivity$14 (final TeamTrainingActivity activity, final String weekly_match_type) {
        this.activity = activity;
        this.weekly_match_type = weekly_match_type;
    }

    @Override
    public void onClick(View v) {
        activity.fetchPlayersForSchedulerMatchSelection(weekly_match_type);
    }
}
