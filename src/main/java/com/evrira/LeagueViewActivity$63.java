/*
 * Another click listener bound to the activity; every click simply calls dismissTagSuggestionBox
 * and ignores the clicked view.
 */
package com.evrira;

import android.view.View;

class LeagueViewActivity$63 implements android.view.View.OnClickListener
{
    final LeagueViewActivity activity;

    LeagueViewActivity$63(LeagueViewActivity leagueviewactivity)
    {
        activity = leagueviewactivity;
    }

    public void onClick(View view)
    {
        activity.dismissTagSuggestionBox();
    }
}
