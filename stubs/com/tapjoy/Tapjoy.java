// Stand-in for Tapjoy's Tapjoy (sessions, user id): it records nothing.
package com.tapjoy;

import android.app.Activity;

public final class Tapjoy {
    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }

    public static void setUserID(String user_id) {
    }
}
