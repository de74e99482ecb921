/*
 * Send button listener that makes the tapped view unclickable before calling submitMessage.
 * Further taps on that view are ignored until something makes it clickable again.
 */
package com.evrira;

import android.view.View;

    class UserDashboardActivity$117 implements View.OnClickListener {

        final UserDashboardActivity activity;

        public void onClick(View view1) {
            view1.setClickable(false);
            activity.submitMessage();
        }

        UserDashboardActivity$117(UserDashboardActivity activity1) {
            super();
            activity = activity1;
        }
    }
