/*
 * Click listener that joins a friend's league: it shows a loading dialog, then calls
 * facebookFriendLeaguesTour with friendLeague.league.id and a callback that reports back to the
 * activity.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.FacebookFriendLeague;

class LeagueViewActivity$70 implements android.view.View.OnClickListener
{
    final LeagueViewActivity activity;
    final FacebookFriendLeague friendLeague;

    LeagueViewActivity$70(LeagueViewActivity leagueviewactivity, FacebookFriendLeague facebookfriendleague)
    {
        activity = leagueviewactivity;
        friendLeague = facebookfriendleague;
    }

    public void onClick(View view)
    {
        // The dialog is opened before the request so the callback's failure path has one to close.
        activity.showLoadingDialog("Joining League...");
        activity.application.getApiService().facebookFriendLeaguesTour(friendLeague.league.id, new LeagueViewActivity$70$1(this));
    }
}
