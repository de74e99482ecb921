package com.evrira;

import com.facebook.login.s;
import com.facebook.o;
import com.facebook.q;

class UserDashboardActivity$136 implements o<s> {

    final UserDashboardActivity this$0;

    public void onSuccess(s loginresult) {
        // Only the first success is acted on. The flag is set before any work, so later callbacks
        // are ignored.
        if (!this.this$0.callback_received_from_facebook) {
            this.this$0.callback_received_from_facebook = true;
            this.this$0.facebook_access_token = loginresult.a().b();
            // When getting_access_token is false, the token is sent to the connect endpoint.
            // Otherwise the Facebook page tab data is loaded.
            if (!this.this$0.getting_access_token) {
                this.this$0.showLoadingDialog("Connecting facebook..");
                this.this$0.application.getApiService().userFacebookConnectLeagueSelectionActivity(0, this.this$0.facebook_access_token, new UserDashboardActivity$136$1(this));
                return;
            }
            this.this$0.getFBPageTabData(this.this$0.fb_page_tab);
        }
    }

    public void onCancel() { }

    public void onError(q facebookexception) { }

    UserDashboardActivity$136(UserDashboardActivity activity) {
        this.this$0 = activity;
    }
}
