/*
 * Facebook login callback for the friend sync. Success stores the login's token and syncs friends.
 * Cancel and error both finish this activity and return to the dashboard.
 */
package com.evrira;

import com.facebook.login.LoginResult;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

class UserDashboardActivity$127 implements FacebookCallback<LoginResult> {

    final UserDashboardActivity activity;

    public void onSuccess(LoginResult loginresult) {
        // Same field the sync click handler fills from the current token, so syncFbFriends works
        // the same on either path.
        this.activity.fb_access_token = loginresult.getAccessToken();
        this.activity.syncFbFriends();
    }

    public void onCancel() {
        this.activity.finish();
        this.activity.gotoDashboard();
    }

    public void onError(FacebookException facebookexception) {
        this.activity.finish();
        this.activity.gotoDashboard();
    }

    UserDashboardActivity$127(UserDashboardActivity activity) {
        this.activity = activity;
    }
}
