// Stand-in for the Facebook SDK's FacebookSdk (sdkInitialize); there is no Facebook service here.
package com.facebook;

import android.content.Context;

public final class v {
    private static boolean initialized;

    public static synchronized void a(Context context) {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
