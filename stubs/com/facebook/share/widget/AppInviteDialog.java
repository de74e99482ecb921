// Stand-in for the Facebook SDK's AppInviteDialog. No Facebook app is here, so it can never show.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
    public static boolean canShow() {
        return false;
    }

    /** shows nothing */
    public static void show(Activity activity, AppInviteContent content) {
    }
}
