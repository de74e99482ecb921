/*
 * Focus listener that fetches taggable users for the league's chat box when the view gains focus
 * and no fetch is guarded off.
 */
package com.evrira;

import android.view.View;

final class LeagueViewActivity$21
    implements android.view.View.OnFocusChangeListener
{

    public void onFocusChange(View view, boolean flag)
    {
        if(!activity.tag_suggestions_retrieve_processing && flag)
        {
            // The flag is set before the call, so a second focus event arriving before the
            // response does not start another request.
            activity.tag_suggestions_retrieve_processing = true;
            activity.application.getApiService().getTaggableUsers(activity.league.chat_box_id, new LeagueViewActivity$21$1(this));
        }
    }

    LeagueViewActivity$21(LeagueViewActivity leagueviewactivity)
    {
        super();
        activity = leagueviewactivity;
    }

    final LeagueViewActivity activity;
}
