/*
 * Click listener that only closes the activity's tag suggestion box when its view is clicked,
 * whatever view is passed in.
 */
package com.evrira;

import android.view.View;

class LeagueViewActivity$62 implements android.view.View.OnClickListener
{
    final LeagueViewActivity activity;

    LeagueViewActivity$62(LeagueViewActivity leagueviewactivity)
    {
        activity = leagueviewactivity;
    }

    public void onClick(View view)
    {
        activity.dismissTagSuggestionBox();
    }
}
