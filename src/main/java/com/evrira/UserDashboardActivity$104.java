package com.evrira;

import android.view.View;

import com.evrira.models.Newsfeed;

    class UserDashboardActivity$104 implements android.view.View.OnClickListener {

        final UserDashboardActivity activity;
        final Newsfeed newsfeed;
        final View newsfeedItem;

        public void onClick(View view) {
            // newsfeed.id is a string that must parse as an int. Otherwise Integer.parseInt throws
            // NumberFormatException before any request is sent.
            activity.application.getApiService().newsfeedLikeDashboardActivity(Integer.parseInt(newsfeed.id), new UserDashboardActivity$104$1(this));
        }

        UserDashboardActivity$104(UserDashboardActivity activity1, Newsfeed newsfeed2, View view) {
            super();
            activity = activity1;
            newsfeed = newsfeed2;
            newsfeedItem = view;
        }
    }
