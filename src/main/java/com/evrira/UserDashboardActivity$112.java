/*
 * Click listener that opens a fixed external group page through gotoWebPage and passes
 * fb_group_join as the visit's key.
 */
package com.evrira;

import android.view.View;

    class UserDashboardActivity$112 implements View.OnClickListener {

        final UserDashboardActivity activity;

        public void onClick(View view) {
            activity.gotoWebPage("https://www.facebook.com/groups/1000000000000000/", "fb_group_join");
        }

        UserDashboardActivity$112(UserDashboardActivity activity1) {
            super();
            activity = activity1;
        }
    }
