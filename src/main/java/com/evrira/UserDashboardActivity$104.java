/*
 * Click listener for a newsfeed like button that sends the like request for the entry's id. It
 * hands the nested callback this listener, so the callback can reach the row view, the entry and
 * the activity held in these fields.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.Newsfeed;

    class UserDashboardActivity$104 implements android.view.View.OnClickListener {

        final UserDashboardActivity activity;
        final Newsfeed newsfeed;
        final View newsfeedItem;

        public void onClick(View view) {
            activity.application.getApiService().newsfeedLikeDashboardActivity(newsfeed.id, new UserDashboardActivity$104$1(this));
        }

        UserDashboardActivity$104(UserDashboardActivity activity1, Newsfeed newsfeed2, View view) {
            super();
            activity = activity1;
            newsfeed = newsfeed2;
            newsfeedItem = view;
        }
    }
