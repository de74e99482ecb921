/*
 * Asks ConnectivityManager for the active network and, if there is none or it is not connected,
 * shows a long toast; checkInternet only warns and does not stop the caller.
 */
package com.evrira.helpers;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Tells the user when the device has no network connection.
 */
public class ConnectionHelper {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager counts as having no active network, so isConnected returns false instead
        // of failing.
        NetworkInfo network_info = manager == null ? null : manager.getActiveNetworkInfo();
        return network_info != null && network_info.isConnected();
    }

    public static void checkInternet(Activity activity) {
        if (!isConnected(activity))
            Toast.makeText(activity.getApplicationContext(), "Error, Check your internet connection.", Toast.LENGTH_LONG).show();
    }
}
