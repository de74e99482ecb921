package com.evrira;

import android.view.View;

import com.facebook.AccessToken;

class UserDashboardActivity$124 implements View.OnClickListener {

    final UserDashboardActivity this$0;

    UserDashboardActivity$124(UserDashboardActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Logs the click, then shows the loading dialog before the token check, so the dialog is
     * already up on both the login path and the sync path.
     */
    public void onClick(View view) {
        this.this$0.sendMixPanelEvent("Sync FB friends clicked");
        this.this$0.showLoadingDialog("Syncing..");
        AccessToken accessToken = AccessToken.a();
        // No usable token: log in again with the required permissions
        if (accessToken == null || accessToken.j()) {
            this.this$0.loginToFBUsingTheRequiredPermissions();
            return;
        }
        // Stores a fresh AccessToken.a() result on the activity for syncFbFriends rather than
        // reusing the local that was checked.
        this.this$0.fb_access_token = AccessToken.a();
        this.this$0.syncFbFriends();
    }
}
