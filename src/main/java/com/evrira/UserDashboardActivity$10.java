/*
 * Click listener that sends the user to their own training screen by calling the activity's
 * gotoOwnTraining; it keeps no other state.
 */
package com.evrira;

import android.view.View;

    class UserDashboardActivity$10 implements View.OnClickListener {

        final UserDashboardActivity activity;

        public void onClick(View view) {
            activity.gotoOwnTraining();
        }

        UserDashboardActivity$10(UserDashboardActivity activity1) {
            super();
            activity = activity1;
        }
    }
