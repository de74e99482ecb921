/*
 * Opens the full league table for the activity's league_id, read when the click happens rather
 * than when the listener is built.
 */
package com.evrira;

import android.view.View;

class LeagueViewActivity$9 implements android.view.View.OnClickListener
{
    final LeagueViewActivity activity;

    LeagueViewActivity$9(LeagueViewActivity leagueviewactivity)
    {
        activity = leagueviewactivity;
    }

    public void onClick(View view)
    {
        activity.gotoFullLeagueTable(activity.league_id);
    }
}
