/*
 * Click listener that opens a fixed app store page through the activity's gotoWebPage, tagging the
 * visit with google_page_like.
 */
package com.evrira;

import android.view.View;

    class UserDashboardActivity$113 implements View.OnClickListener {

        final UserDashboardActivity activity;

        public void onClick(View view) {
            activity.gotoWebPage("https://play.google.com/store/apps/details?id=com.example.app", "google_page_like");
        }

        UserDashboardActivity$113(UserDashboardActivity activity1) {
            super();
            activity = activity1;
        }
    }
