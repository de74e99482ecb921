/*
 * Facebook login callback bound to one match notification. If publish_actions is not among the
 * declined permissions, it stores the new token and shares the match win through the Graph API.
 * Otherwise, and on cancel or error, it calls postMatchPopupMainButtonClick, so the popup flow
 * goes on without sharing.
 */
package com.evrira;

import com.facebook.login.LoginResult;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.evrira.helpers.PopupHelper;
import com.evrira.models.EvriraNotification;

class UserDashboardActivity$145 implements FacebookCallback<LoginResult> {

    final UserDashboardActivity activity;
    final EvriraNotification notification;

    public void onSuccess(LoginResult loginresult) {
        // Only the declined set is checked; a permission missing from both granted and declined
        // still passes this test.
        if (!loginresult.getAccessToken().getDeclinedPermissions().contains("publish_actions")) {
            // Stored because shareMatchWinUsingGraphApi takes only the notification and the Graph
            // request reads the token from this field.
            this.activity.fb_access_token = loginresult.getAccessToken();
            this.activity.shareMatchWinUsingGraphApi(this.notification);
            return;
        } else {
            PopupHelper.postMatchPopupMainButtonClick(this.activity, this.notification);
            return;
        }
    }

    public void onCancel() {
        PopupHelper.postMatchPopupMainButtonClick(this.activity, this.notification);
    }

    public void onError(FacebookException facebookexception) {
        PopupHelper.postMatchPopupMainButtonClick(this.activity, this.notification);
    }

    UserDashboardActivity$145(UserDashboardActivity activity, EvriraNotification hitwicketnotification) {
        this.activity = activity;
        this.notification = hitwicketnotification;
    }
}
