/*
 * Click handler that logs an analytics event and shows a syncing dialog before it branches, so
 * both paths start with that dialog open. With a current, unexpired Facebook token it syncs
 * friends directly; with no token, or an expired one, it starts a Facebook login instead.
 */
package com.evrira;

import android.view.View;

import com.facebook.AccessToken;

class UserDashboardActivity$124 implements View.OnClickListener {

    final UserDashboardActivity activity;

    UserDashboardActivity$124(UserDashboardActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.sendMixPanelEvent("Sync FB friends clicked");
        this.activity.showLoadingDialog("Syncing..");
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // No usable token: log in again with the required permissions
        if (accessToken == null || accessToken.isExpired()) {
            this.activity.loginToFBUsingTheRequiredPermissions();
            return;
        }
        // The token is stored on the activity because syncFbFriends takes no token argument; the
        // login callback sets the same field.
        this.activity.fb_access_token = AccessToken.getCurrentAccessToken();
        this.activity.syncFbFriends();
    }
}
