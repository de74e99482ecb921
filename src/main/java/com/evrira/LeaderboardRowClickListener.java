/*
 * Click listener for a leaderboard row. It opens that row's alliance by passing its alliance_id to
 * the activity's gotoAlliance.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.AllianceLeaderboard;

class LeaderboardRowClickListener implements View.OnClickListener {
    AllianceLeaderboard leaderboard_row;
    AllianceViewActivity activity;
    LeaderboardRowClickListener(AllianceViewActivity activity, AllianceLeaderboard leaderboard_row) {
        this.activity = activity;
        this.leaderboard_row = leaderboard_row;
    }
    @Override
    public void onClick(View view) {
        activity.gotoAlliance(leaderboard_row.alliance_id);
    }
}
