/*
 * Click listener bound to one newsfeed entry that opens the team of the entry's author. It reads
 * newsfeed.user.team_id when the click happens, not when the listener is built.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.Newsfeed;

    class UserDashboardActivity$100 implements View.OnClickListener {

        final UserDashboardActivity activity;
        final Newsfeed newsfeed;

        public void onClick(View view) {
            activity.gotoTeam(newsfeed.user.team_id);
        }

        UserDashboardActivity$100(UserDashboardActivity activity1, Newsfeed newsfeed1) {
            super();
            activity = activity1;
            newsfeed = newsfeed1;
        }
    }
