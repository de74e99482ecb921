/*
 * Click listener for rejecting one league switch request. It shows a Rejecting... loading dialog,
 * then calls rejectLeagueSwitch with the request id. The reply goes to TeamViewActivity$113$1,
 * which reaches the activity through this object.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.LeagueSwitchRequest;

class TeamViewActivity$113 implements View.OnClickListener {

    final TeamViewActivity activity;
    final LeagueSwitchRequest league_switch_request;

    TeamViewActivity$113(TeamViewActivity activity, LeagueSwitchRequest league_switch_request) {
        this.activity = activity;
        this.league_switch_request = league_switch_request;
    }

    @Override
    public void onClick(View v) {
        this.activity.showLoadingDialog("Rejecting...");
        this.activity.application.getApiService().rejectLeagueSwitch(this.league_switch_request.id, new TeamViewActivity$113$1(this));
    }
}
