/*
 * Click listener that opens the team held in the team field by passing its id to gotoTeam.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.Team;

class TeamViewActivity$103 implements View.OnClickListener {

    final TeamViewActivity activity;
    final Team team;

    TeamViewActivity$103(TeamViewActivity activity, Team team) {
        this.activity = activity;
        this.team = team;
    }

    @Override
    public void onClick(View v) {
        this.activity.gotoTeam(this.team.id);
    }
}
