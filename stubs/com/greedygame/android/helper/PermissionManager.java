// Stand-in for the GreedyGame ad SDK's PermissionManager: asks the application whether it holds
// a permission.
package com.greedygame.android.helper;

import android.content.pm.PackageManager;

import com.greedygame.android.agent.GreedyGameAgent;

public class PermissionManager {
    private static PermissionManager instance;

    public static synchronized PermissionManager getInstance() {
        if (instance == null)
            instance = new PermissionManager();
        return instance;
    }

    public boolean hasLocationPerms() {
        return has("android.permission.ACCESS_FINE_LOCATION") || has("android.permission.ACCESS_COARSE_LOCATION");
    }

    public boolean has(String permission) {
        return GreedyGameAgent.getAppContext() != null
                && GreedyGameAgent.getAppContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
