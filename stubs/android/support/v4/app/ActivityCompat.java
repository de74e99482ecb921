// Stand-in for android.support.v4.app.ActivityCompat (support library): hands on to the platform call.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int request_code) {
        activity.requestPermissions(permissions, request_code);
    }
}
