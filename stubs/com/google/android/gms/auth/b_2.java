// Stand-in for Google Play services' GoogleAuthUtil: the signed-in test account gets a plain
// test token (TEST_TOKEN), which the app sends to its game server.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class b_2 {
    public static final String TEST_TOKEN = "test-google-access-token";

    /** getToken */
    public static String a(Context context, String account_name, String scope) throws IOException, d, a_2 {
        if (account_name == null)
            throw new a_2("No account signed in");
        return TEST_TOKEN;
    }
}
