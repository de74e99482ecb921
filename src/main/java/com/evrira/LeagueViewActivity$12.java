/*
 * Click listener bound to one team: the id captured at construction is passed to gotoTeam on each
 * click, so one listener instance is needed per team id.
 */
package com.evrira;

import android.view.View;

final class LeagueViewActivity$12
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        activity.gotoTeam(league_status_team_id);
    }

    LeagueViewActivity$12(LeagueViewActivity leagueviewactivity, int teamId)
    {
        super();
        activity = leagueviewactivity;
        league_status_team_id = teamId;
    }

    final LeagueViewActivity activity;
    final int league_status_team_id;
}
