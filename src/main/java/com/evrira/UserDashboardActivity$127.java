package com.evrira;

import com.facebook.login.s;
import com.facebook.o;
import com.facebook.q;

class UserDashboardActivity$127 implements o<s> {

    final UserDashboardActivity this$0;

    /**
     * A successful login supplies the token and starts the sync. A cancel or an error both close
     * this screen and return to the dashboard.
     */
    public void onSuccess(s loginresult) {
        this.this$0.fb_access_token = loginresult.a();
        this.this$0.syncFbFriends();
    }

    public void onCancel() {
        this.this$0.finish();
        this.this$0.gotoDashboard();
    }

    public void onError(q facebookexception) {
        this.this$0.finish();
        this.this$0.gotoDashboard();
    }

    UserDashboardActivity$127(UserDashboardActivity activity) {
        this.this$0 = activity;
    }
}
