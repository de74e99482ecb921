/*
 * Click handler that logs an analytics event and starts a Facebook connect.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$125 implements View.OnClickListener {

    final UserDashboardActivity activity;

    UserDashboardActivity$125(UserDashboardActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.sendMixPanelEvent("Friends tab connect FB clicked");
        // Cleared before connecting because the Facebook login callback in this package calls the
        // connect API only while this flag is false.
        this.activity.getting_access_token = false;
        this.activity.connectFacebook();
    }
}
