/*
 * Click listener that sends an event through sendMixPanelEvent, clears getting_access_token, and
 * only then calls connectFacebook. The flag is therefore already false when the connection starts.
 */
package com.evrira;

import android.view.View;

    class UserDashboardActivity$114 implements View.OnClickListener {

        final UserDashboardActivity activity;

        public void onClick(View view) {
            activity.sendMixPanelEvent("HW Social Connect FB clicked");
            activity.getting_access_token = false;
            activity.connectFacebook();
        }

        UserDashboardActivity$114(UserDashboardActivity activity1) {
            super();
            activity = activity1;
        }
    }
