// Stand-in for the Facebook SDK's AppEventsLogger: events and app activations record nothing.
package com.facebook.a;

import android.content.Context;

public class a_2 {
    /** newLogger */
    public static a_2 a(Context context) {
        return new a_2();
    }

    /** activateApp */
    public static void a(Context context, String application_id) {
    }

    /** logEvent */
    public void a(String event_name) {
    }
}
