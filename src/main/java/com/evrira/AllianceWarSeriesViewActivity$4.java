/*
 * Click listener that opens the team of the first home team's user, so home_teams must hold at
 * least one entry when clicked.
 */
package com.evrira;

import android.view.View;

class AllianceWarSeriesViewActivity$4 implements View.OnClickListener {
    final /* synthetic */ AllianceWarSeriesViewActivity activity;

    AllianceWarSeriesViewActivity$4(AllianceWarSeriesViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.gotoTeam(this.activity.alliance_series_data.home_teams.get(0).user.team_id);
    }
}
