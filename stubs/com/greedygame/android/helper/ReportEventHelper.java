// Stand-in for the GreedyGame ad SDK's ReportEventHelper: ad events record nothing.
package com.greedygame.android.helper;

import com.greedygame.android.constants.RequestConstants;

public class ReportEventHelper {
    private static ReportEventHelper instance;

    public static synchronized ReportEventHelper getInstance() {
        if (instance == null)
            instance = new ReportEventHelper();
        return instance;
    }

    public void reportFloatAdEvents(RequestConstants.EventType event_type, String unit_id) {
    }
}
