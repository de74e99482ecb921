/*
 * Forwards each click to bookmarkButtonClickActionHandle, the same action LeagueViewActivity$10
 * triggers; the clicked view is not inspected.
 */
package com.evrira;

import android.view.View;

final class LeagueViewActivity$11
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        activity.bookmarkButtonClickActionHandle();
    }

    LeagueViewActivity$11(LeagueViewActivity leagueviewactivity)
    {
        super();
        activity = leagueviewactivity;
    }

    final LeagueViewActivity activity;
}
