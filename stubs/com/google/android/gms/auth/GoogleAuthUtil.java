// Stand-in for Google Play services' GoogleAuthUtil: the signed-in test account gets a plain
// test token (TEST_TOKEN), which the app sends to its game server.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    public static final String TEST_TOKEN = "test-google-access-token";

    public static String getToken(Context context, String account_name, String scope) throws IOException, UserRecoverableAuthException, GoogleAuthException {
        if (account_name == null)
            throw new GoogleAuthException("No account signed in");
        return TEST_TOKEN;
    }
}
