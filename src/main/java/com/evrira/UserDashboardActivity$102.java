/*
 * Click listener tied to a single newsfeed entry that opens its author's team. It passes
 * newsfeed.user.team_id, read at click time, to the activity's gotoTeam.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.Newsfeed;

    class UserDashboardActivity$102 implements View.OnClickListener {

        final UserDashboardActivity activity;
        final Newsfeed newsfeed;

        public void onClick(View view) {
            activity.gotoTeam(newsfeed.user.team_id);
        }

        UserDashboardActivity$102(UserDashboardActivity activity1, Newsfeed newsfeed1) {
            super();
            activity = activity1;
            newsfeed = newsfeed1;
        }
    }
