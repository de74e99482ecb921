package com.evrira;

import android.support.v4.widget.SwipeRefreshLayout;

    /**
     * Pull-to-refresh listener for the chat that fetches older messages only when more exist and
     * no load is running. It sends the current message count as the offset, with chat_box_id and
     * starting_message_id.
     */
    class UserDashboardActivity$118
        implements SwipeRefreshLayout.OnRefreshListener {

        final UserDashboardActivity activity;

        public void onRefresh() {
            if (activity.has_more_messages && !activity.loading_more_messages) {
                // Set before the request so a second pull during the call falls to the else
                // branch; the nested callback clears it on both outcomes.
                activity.loading_more_messages = true;
                activity.refreshLayout.setRefreshing(false);
                activity.application.getApiService().getChatBoxMessages(activity.chat_box_id, activity.messages.size(), activity.starting_message_id, new UserDashboardActivity$118$1(this));
            } else
            {
                activity.refreshLayout.setRefreshing(false);
            }
        }

        UserDashboardActivity$118(UserDashboardActivity activity1) {
            super();
            activity = activity1;
        }
    }
