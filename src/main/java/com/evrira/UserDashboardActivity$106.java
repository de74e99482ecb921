/*
 * Popup menu listener for one newsfeed author's options. The follow/unfollow item records the new
 * state for userId in follow_unfollow_data before sending the matching request, then reports the
 * click as handled.
 */
package com.evrira;

import android.view.MenuItem;
import android.widget.PopupMenu;

    class UserDashboardActivity$106 implements PopupMenu.OnMenuItemClickListener {

        final UserDashboardActivity activity;
        final int userId;

        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == R.id.newsfeed_options_follow_unfollow) {
                // is_user_follower is one activity-wide value, not a per-user lookup. A value of 1
                // leads to unfollow (state 0), and any other value leads to follow (state 1).
                if (activity.is_user_follower == 1) {
                    activity.follow_unfollow_data.put(userId, 0);
                    activity.application.getApiService().newsfeedUnFollowButtonDashboardActivity(userId, new UserDashboardActivity$106$1(this));
                } else
                {
                    activity.follow_unfollow_data.put(userId, 1);
                    activity.application.getApiService().newsfeedFollowButtonDashboardActivity(userId, new UserDashboardActivity$106$2(this));
                }
            } else
            {
                // Returning false for any other menu item leaves that item to other handlers.
                return false;
            }
            return true;
        }

        UserDashboardActivity$106(UserDashboardActivity activity1, int i) {
            super();
            activity = activity1;
            userId = i;
        }
    }
