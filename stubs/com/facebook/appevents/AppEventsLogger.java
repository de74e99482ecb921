// Stand-in for the Facebook SDK's AppEventsLogger: events and app activations record nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Context context, String application_id) {
    }

    public void logEvent(String event_name) {
    }
}
