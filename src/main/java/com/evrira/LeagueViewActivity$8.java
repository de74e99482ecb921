/*
 * Reads a league id typed into goto_league_field inside tabView and opens that league, or the
 * user's own league when nothing is typed.
 */
package com.evrira;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

class LeagueViewActivity$8 implements android.view.View.OnClickListener
{
    final LeagueViewActivity activity;
    final LinearLayout tabView;

    LeagueViewActivity$8(LeagueViewActivity leagueviewactivity, LinearLayout linearlayout)
    {
        activity = leagueviewactivity;
        tabView = linearlayout;
    }

    public void onClick(View view)
    {
        String leagueId = ((EditText)tabView.findViewById(R.id.goto_league_field)).getText().toString();
        // Only an exactly empty string falls back to the own league; whitespace is passed on as an
        // id, e.g. " " leads to gotoLeague(" ").
        if (!leagueId.equals(""))
        {
            activity.gotoLeague(leagueId);
            return;
        } else
        {
            activity.gotoOwnLeague();
            return;
        }
    }
}
