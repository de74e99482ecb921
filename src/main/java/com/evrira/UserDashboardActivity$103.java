/*
 * Click listener for a newsfeed entry. It first reports the click to the server with the entry id,
 * then starts whatever Intent the Newsfeed item builds for this activity.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.Newsfeed;

    class UserDashboardActivity$103 implements View.OnClickListener {

        final UserDashboardActivity activity;
        final Newsfeed newsfeed;

        public void onClick(View view) {
            activity.notifyServerNewsfeedClick(newsfeed.id);
            activity.startActivity(newsfeed.getIntent(activity));
        }

        UserDashboardActivity$103(UserDashboardActivity activity1, Newsfeed newsfeed1) {
            super();
            activity = activity1;
            newsfeed = newsfeed1;
        }
    }
