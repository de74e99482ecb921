// Stand-in for the GreedyGame ad SDK's SDKConstants.
package com.greedygame.android.constants;

import com.greedygame.android.agent.GreedyGameAgent;

public class SDKConstants {
    private static SDKConstants instance;

    public static synchronized SDKConstants getInstance() {
        if (instance == null)
            instance = new SDKConstants();
        return instance;
    }

    /** The host application's package name. */
    public String getPackageName() {
        return GreedyGameAgent.getAppContext() == null ? null : GreedyGameAgent.getAppContext().getPackageName();
    }
}
