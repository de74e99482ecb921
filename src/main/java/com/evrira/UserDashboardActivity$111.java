/*
 * Click listener that opens a fixed external page through the activity's gotoWebPage, tagging the
 * visit with the key fb_page_like.
 */
package com.evrira;

import android.view.View;

    class UserDashboardActivity$111 implements View.OnClickListener {

        final UserDashboardActivity activity;

        public void onClick(View view) {
            activity.gotoWebPage("https://www.facebook.com/examplegamepage/", "fb_page_like");
        }

        UserDashboardActivity$111(UserDashboardActivity activity1) {
            super();
            activity = activity1;
        }
    }
