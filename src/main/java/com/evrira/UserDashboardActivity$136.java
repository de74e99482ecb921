/*
 * Facebook login callback for connecting an account. Only the first success is acted on:
 * callback_received_from_facebook is set before anything else and is not reset here. That success
 * stores the raw token string, then either calls the connect API behind a loading dialog or, when
 * getting_access_token is set, loads the page tab data. Cancel and error are ignored.
 */
package com.evrira;

import com.facebook.login.LoginResult;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

class UserDashboardActivity$136 implements FacebookCallback<LoginResult> {

    final UserDashboardActivity activity;

    public void onSuccess(LoginResult loginresult) {
        // Guards against a repeated success callback starting a second connect request.
        if (!this.activity.callback_received_from_facebook) {
            this.activity.callback_received_from_facebook = true;
            this.activity.facebook_access_token = loginresult.getAccessToken().getToken();
            if (!this.activity.getting_access_token) {
                this.activity.showLoadingDialog("Connecting facebook..");
                // The reply goes to a nested callback that forwards it to
                // handleFacebookConnectResponse; on failure it closes this dialog and shows a
                // toast.
                this.activity.application.getApiService().userFacebookConnectLeagueSelectionActivity(0, this.activity.facebook_access_token, new UserDashboardActivity$136$1(this));
                return;
            }
            this.activity.getFBPageTabData(this.activity.fb_page_tab);
        }
    }

    public void onCancel() { }

    public void onError(FacebookException facebookexception) { }

    UserDashboardActivity$136(UserDashboardActivity activity) {
        this.activity = activity;
    }
}
