/*
 * Click listener that forwards every click to the activity's bookmarkButtonClickActionHandle,
 * without looking at which view was clicked.
 */
package com.evrira;

import android.view.View;

final class LeagueViewActivity$10
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        activity.bookmarkButtonClickActionHandle();
    }

    LeagueViewActivity$10(LeagueViewActivity leagueviewactivity)
    {
        super();
        activity = leagueviewactivity;
    }

    final LeagueViewActivity activity;
}
