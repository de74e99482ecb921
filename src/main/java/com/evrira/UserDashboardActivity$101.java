/*
 * Click listener for one newsfeed entry that calls gotoTeam with the author's team_id. The value
 * is read from the held Newsfeed on every click.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.Newsfeed;

    class UserDashboardActivity$101 implements View.OnClickListener {

        final UserDashboardActivity activity;
        final Newsfeed newsfeed;

        public void onClick(View view) {
            activity.gotoTeam(newsfeed.user.team_id);
        }

        UserDashboardActivity$101(UserDashboardActivity activity1, Newsfeed newsfeed1) {
            super();
            activity = activity1;
            newsfeed = newsfeed1;
        }
    }
