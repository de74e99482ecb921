// Stand-in for the Facebook SDK's AppInviteDialog. No Facebook app is here, so it can never show.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.AppInviteContent;

public class a_2 {
    /** canShow */
    public static boolean e() {
        return false;
    }

    /** show: shows nothing */
    public static void a(Activity activity, AppInviteContent content) {
    }
}
