package com.evrira;

import android.util.Log;

import retrofit.RetrofitError;

/**
 * Records a failed server request in the log; the caller tells the user.
 */
public class ErrorHandler {
    public static void handle_error(RetrofitError error) {
        if (error == null)
            return;
        String url = error.getUrl();
        if (error.getResponse() != null)
            Log.e("Evrira", "Request failed: " + url + " (HTTP " + error.getResponse().getStatus() + ")", error);
        else
            Log.e("Evrira", "Request failed: " + url + " (" + error.getKind() + ")", error);
    }
}
