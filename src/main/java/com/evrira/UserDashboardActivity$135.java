package com.evrira;

import android.view.View;

import com.evrira.models.User;

class UserDashboardActivity$135 implements View.OnClickListener {

    final UserDashboardActivity this$0;
    final User val$friend;

    UserDashboardActivity$135(UserDashboardActivity activity, User user) {
        this.this$0 = activity;
        this.val$friend = user;
    }

    /**
     * Opens the captured friend's team and tags the visit with the dashboard Facebook friends
     * referral.
     */
    public void onClick(View view) {
        this.this$0.gotoTeamWithReferral(this.val$friend.team_id, "DASHBOARD_FB_FRIENDS");
    }
}
