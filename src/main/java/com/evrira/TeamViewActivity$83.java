/*
 * Pull-to-refresh listener that loads older chat messages only when more exist and no load is
 * running. The loading flag blocks overlapping requests until the nested callback clears it.
 */
package com.evrira;

import android.support.v4.widget.SwipeRefreshLayout;

class TeamViewActivity$83 implements SwipeRefreshLayout.OnRefreshListener {

    TeamViewActivity$83(TeamViewActivity myactivity) {
        activity = myactivity;
    }

    public void onRefresh() {
        if (activity.has_more_messages && !activity.loading_more_messages) {
            activity.loading_more_messages = true;
            activity.refreshLayout.setRefreshing(false);
            // The current message count is sent as the offset, with the starting message id passed
            // alongside it.
            activity.application.getApiService().getChatBoxMessages(activity.chat_box_id, activity.messages.size(), activity.starting_message_id, new TeamViewActivity$83$1(this));
        } else {
            activity.refreshLayout.setRefreshing(false);
        }
    }

    final TeamViewActivity activity;
}
