/*
 * Click listener on the friends tab that opens the invitation page. It passes the fixed source tag
 * INVITATION_PAGE_DASHBOARD_FRIENDS_TAB to gotoInvitationPage.
 */
package com.evrira;

import android.view.View;

    class UserDashboardActivity$123 implements View.OnClickListener {

        final UserDashboardActivity activity;

        public void onClick(View view) {
            activity.gotoInvitationPage("INVITATION_PAGE_DASHBOARD_FRIENDS_TAB");
        }

        UserDashboardActivity$123(UserDashboardActivity activity1) {
            super();
            activity = activity1;
        }
    }
