/*
 * Click listener holding the owning activity; any click on its view closes the tag suggestion box
 * through dismissTagSuggestionBox.
 */
package com.evrira;

import android.view.View;

class LeagueViewActivity$61 implements android.view.View.OnClickListener
{
    final LeagueViewActivity activity;

    LeagueViewActivity$61(LeagueViewActivity leagueviewactivity)
    {
        activity = leagueviewactivity;
    }

    public void onClick(View view)
    {
        activity.dismissTagSuggestionBox();
    }
}
