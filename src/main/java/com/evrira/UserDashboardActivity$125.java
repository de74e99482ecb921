package com.evrira;

import android.view.View;

class UserDashboardActivity$125 implements View.OnClickListener {

    final UserDashboardActivity this$0;

    UserDashboardActivity$125(UserDashboardActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Clears getting_access_token first, so the Facebook success callback in $136 takes the API
     * connect path.
     */
    public void onClick(View view) {
        this.this$0.sendMixPanelEvent("Friends tab connect FB clicked");
        this.this$0.getting_access_token = false;
        this.this$0.connectFacebook();
    }
}
