// Stand-in for Google Play services' GooglePlayServicesUtil: the services count as present.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS in this stub; Play services checks the device.
        return ConnectionResult.SUCCESS;
    }

    public static boolean isUserRecoverableError(int error_code) {
        return error_code != ConnectionResult.SUCCESS;
    }

    public static Dialog getErrorDialog(int error_code, Activity activity, int request_code) {
        return new AlertDialog.Builder(activity).setMessage("Google Play services error " + error_code).create();
    }
}
