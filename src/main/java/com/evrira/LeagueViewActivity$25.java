/*
 * Pull-to-refresh listener that pages in older chat messages, fetching only when has_more_messages
 * is true and no page is already loading.
 */
package com.evrira;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.RelativeLayout;

final class LeagueViewActivity$25
    implements SwipeRefreshLayout.OnRefreshListener
{

    public void onRefresh()
    {
        if(activity.has_more_messages && !activity.loading_more_messages)
        {
            // Setting the flag before the call keeps a second pull from starting an overlapping
            // request until LeagueViewActivity$25$1 clears it.
            activity.loading_more_messages = true;
            activity.refreshLayout.setRefreshing(false);
            // The count of loaded messages is sent with starting_message_id; with 20 messages
            // loaded, 20 is passed.
            activity.application.getApiService().getChatBoxMessages(activity.league.chat_box_id, activity.messages.size(), activity.starting_message_id, new LeagueViewActivity$25$1(this));
            return;
        } else
        {
            // When no fetch is made, the spinner is stopped at once.
            activity.refreshLayout.setRefreshing(false);
            return;
        }
    }

    LeagueViewActivity$25(LeagueViewActivity leagueviewactivity, RelativeLayout relativelayout)
    {
        super();
        activity = leagueviewactivity;
        tab_view = relativelayout;
    }

    final RelativeLayout tab_view;
    final LeagueViewActivity activity;
}
