/*
 * Click listener tied to one league switch request. A click opens the league of the request's team
 * by passing team.league.id to gotoLeague.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.LeagueSwitchRequest;

class TeamViewActivity$111 implements View.OnClickListener {

    final TeamViewActivity activity;
    final LeagueSwitchRequest league_switch_request;

    TeamViewActivity$111(TeamViewActivity activity, LeagueSwitchRequest league_switch_request) {
        this.activity = activity;
        this.league_switch_request = league_switch_request;
    }

    @Override
    public void onClick(View v) {
        this.activity.gotoLeague(this.league_switch_request.team.league.id);
    }
}
