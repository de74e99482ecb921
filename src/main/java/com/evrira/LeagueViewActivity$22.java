/*
 * Click listener that shows a loading dialog and asks the API to toggle the league chat box
 * subscription. It passes the clicked view so the callback can relabel it.
 */
package com.evrira;

import android.view.View;

final class LeagueViewActivity$22
    implements android.view.View.OnClickListener
{

    public void onClick(final View view)
    {
        activity.showLoadingDialog("Submitting request...");
        activity.application.getApiService().toggleChatboxSubscription(activity.league.chat_box_id, new LeagueViewActivity$22$1(this, view));
    }

    LeagueViewActivity$22(LeagueViewActivity leagueviewactivity)
    {
        super();
        activity = leagueviewactivity;
    }

    final LeagueViewActivity activity;
}
