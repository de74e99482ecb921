/*
 * Each click calls gotoInvitationPage with the fixed string INVITATION_PAGE_LEAGUE_TABLE as its
 * argument; the clicked view is ignored.
 */
package com.evrira;

import android.view.View;

final class LeagueViewActivity$13
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        activity.gotoInvitationPage("INVITATION_PAGE_LEAGUE_TABLE");
    }

    LeagueViewActivity$13(LeagueViewActivity leagueviewactivity)
    {
        super();
        activity = leagueviewactivity;
    }

    final LeagueViewActivity activity;
}
