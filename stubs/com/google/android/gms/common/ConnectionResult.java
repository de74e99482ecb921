// Stand-in for Google Play services' ConnectionResult. Resolving a sign-in-required result plays
// the account picker (GoogleApiClient.pickAccount) and answers the activity through its
// onActivityResult with the request code it gave, RESULT_OK or, when the user cancels,
// RESULT_CANCELED.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;

    private final int error_code;

    public ConnectionResult(int error_code) {
        this.error_code = error_code;
    }

    /** hasResolution */
    public boolean a() {
        // True here only for SIGN_IN_REQUIRED; in Play services it depends on whether the result
        // carries a resolution PendingIntent.
        return error_code == SIGN_IN_REQUIRED;
    }

    /** startResolutionForResult */
    public void a(final Activity activity, final int request_code) throws IntentSender.SendIntentException {
        if (!a())
            throw new IntentSender.SendIntentException("no resolution");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                int result_code = GoogleApiClient.pickAccount() ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
                try {
                    Method on_result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    on_result.setAccessible(true);
                    on_result.invoke(activity, request_code, result_code, null);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException)
                        throw (RuntimeException) e.getCause();
                    throw new RuntimeException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
