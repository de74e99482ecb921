// Stand-in for Google Play services' GooglePlayServicesUtil: the services count as present.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class e {
    /** isGooglePlayServicesAvailable */
    public static int a(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** isUserRecoverableError */
    public static boolean a(int error_code) {
        return error_code != ConnectionResult.SUCCESS;
    }

    /** getErrorDialog */
    public static Dialog a(int error_code, Activity activity, int request_code) {
        return new AlertDialog.Builder(activity).setMessage("Google Play services error " + error_code).create();
    }
}
