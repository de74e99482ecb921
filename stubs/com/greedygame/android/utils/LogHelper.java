// Stand-in for the GreedyGame ad SDK's old LogHelper: writes to the Android log.
package com.greedygame.android.utils;

import android.util.Log;

public final class LogHelper {
    public static void debug(String message) {
        Log.d("GreedyGameAgent", message);
    }

    public static void error(String message) {
        Log.e("GreedyGameAgent", message);
    }
}
