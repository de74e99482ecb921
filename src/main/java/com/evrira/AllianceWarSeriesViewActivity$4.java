package com.evrira;

import android.view.View;

class AllianceWarSeriesViewActivity$4 implements View.OnClickListener {
    final /* synthetic */ AllianceWarSeriesViewActivity this$0;

    AllianceWarSeriesViewActivity$4(AllianceWarSeriesViewActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Opens the first home team. home_teams must be non-empty or get(0) throws.
     */
    public void onClick(View v) {
        this.this$0.gotoTeam(this.this$0.alliance_series_data.home_teams.get(0).user.team_id);
    }
}
