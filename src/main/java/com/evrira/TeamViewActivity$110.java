/*
 * Click listener tied to one league switch request. A click opens the team in that request by
 * passing league_switch_request.team.id to gotoTeam.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.LeagueSwitchRequest;

class TeamViewActivity$110 implements View.OnClickListener {

    final TeamViewActivity activity;
    final LeagueSwitchRequest league_switch_request;

    TeamViewActivity$110(TeamViewActivity activity, LeagueSwitchRequest league_switch_request) {
        this.activity = activity;
        this.league_switch_request = league_switch_request;
    }

    @Override
    public void onClick(View v) {
        this.activity.gotoTeam(this.league_switch_request.team.id);
    }
}
