package com.evrira;

import com.facebook.login.s;
import com.facebook.o;
import com.facebook.q;
import com.evrira.helpers.PopupHelper;
import com.evrira.models.EvriraNotification;

class UserDashboardActivity$145 implements o<s> {

    final UserDashboardActivity this$0;
    /**
     * The notification is captured so every outcome can continue the match popup flow for it.
     */
    final EvriraNotification val$notification;

    public void onSuccess(s loginresult) {
        if (!loginresult.a().e().contains("publish_actions")) {
            this.this$0.fb_access_token = loginresult.a();
            this.this$0.shareMatchWinUsingGraphApi(this.val$notification);
            return;
        } else {
            PopupHelper.postMatchPopupMainButtonClick(this.this$0, this.val$notification);
            return;
        }
    }

    /**
     * Cancelling skips sharing and continues the popup flow.
     */
    public void onCancel() {
        PopupHelper.postMatchPopupMainButtonClick(this.this$0, this.val$notification);
    }

    /**
     * An error skips sharing and continues the popup flow.
     */
    public void onError(q facebookexception) {
        PopupHelper.postMatchPopupMainButtonClick(this.this$0, this.val$notification);
    }

    UserDashboardActivity$145(UserDashboardActivity activity, EvriraNotification hitwicketnotification) {
        this.this$0 = activity;
        this.val$notification = hitwicketnotification;
    }
}
