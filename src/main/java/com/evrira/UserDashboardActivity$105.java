/*
 * Click listener on a newsfeed entry that calls the activity's initiatePopupWindow. It passes the
 * clicked view along with the author's user id and user name.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.Newsfeed;

    class UserDashboardActivity$105 implements View.OnClickListener {

        final UserDashboardActivity activity;
        final Newsfeed newsfeed;

        public void onClick(View view) {
            activity.initiatePopupWindow(view, newsfeed.user.id, newsfeed.user.user_name);
        }

        UserDashboardActivity$105(UserDashboardActivity activity1, Newsfeed newsfeed1) {
            super();
            activity = activity1;
            newsfeed = newsfeed1;
        }
    }
