// Stand-in for the GreedyGame ad SDK's SharedPrefHelper: the SDK's own preferences file.
package com.greedygame.android.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.greedygame.android.agent.GreedyGameAgent;

public class SharedPrefHelper {
    private static SharedPrefHelper instance;
    private final SharedPreferences prefs;

    private SharedPrefHelper(Context context) {
        prefs = context.getSharedPreferences("greedygame_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefHelper getSharedPrefHelper() {
        if (instance == null)
            instance = new SharedPrefHelper(GreedyGameAgent.getAppContext());
        return instance;
    }

    public void add(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void add(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getPrefs(String key, String default_value) {
        return prefs.getString(key, default_value);
    }

    public boolean getPrefs(String key, boolean default_value) {
        return prefs.getBoolean(key, default_value);
    }
}
