/*
 * Click listener that only calls the activity's gotoOwnTraining, opening the user's own training
 * screen.
 */
package com.evrira;

import android.view.View;

    class UserDashboardActivity$12 implements View.OnClickListener {

        final UserDashboardActivity activity;

        public void onClick(View view) {
            activity.gotoOwnTraining();
        }

        UserDashboardActivity$12(UserDashboardActivity activity1) {
            super();
            activity = activity1;
        }
    }
