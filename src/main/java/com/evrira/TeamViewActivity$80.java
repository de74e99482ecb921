/*
 * Click listener bound to one rival entry that opens the page of that rival's team by its id.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.TeamRival;

class TeamViewActivity$80 implements View.OnClickListener {

    TeamViewActivity$80(TeamViewActivity myactivity, TeamRival myteamRival) {
        activity = myactivity;
        teamRival = myteamRival;
    }

    public void onClick(View view) {
        activity.gotoTeam(teamRival.rival_team.id);
    }

    final TeamViewActivity activity;
    private final TeamRival teamRival;
}
