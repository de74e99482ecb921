package com.evrira;

import com.facebook.login.s;
import com.facebook.o;
import com.facebook.q;

class UserDashboardActivity$127 implements o<s> {

    final UserDashboardActivity activity;

    /**
     * A successful login supplies the token and starts the sync. A cancel or an error both close
     * this screen and return to the dashboard.
     */
    public void onSuccess(s loginresult) {
        this.activity.fb_access_token = loginresult.a();
        this.activity.syncFbFriends();
    }

    public void onCancel() {
        this.activity.finish();
        this.activity.gotoDashboard();
    }

    public void onError(q facebookexception) {
        this.activity.finish();
        this.activity.gotoDashboard();
    }

    UserDashboardActivity$127(UserDashboardActivity activity) {
        this.activity = activity;
    }
}
