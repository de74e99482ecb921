/*
 * Click listener bound to one Facebook friend. It opens that friend's team through
 * gotoTeamWithReferral, tagged with the dashboard friends referral source.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.User;

class UserDashboardActivity$135 implements View.OnClickListener {

    final UserDashboardActivity activity;
    final User friend;

    UserDashboardActivity$135(UserDashboardActivity activity, User user) {
        this.activity = activity;
        this.friend = user;
    }

    public void onClick(View view) {
        this.activity.gotoTeamWithReferral(this.friend.team_id, "DASHBOARD_FB_FRIENDS");
    }
}
