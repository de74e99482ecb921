// Stand-in for the GreedyGame ad SDK's AdvertisingIdClient: it answers the all-zero advertising
// id a device gives when ad tracking is limited.
package com.greedygame.android.helper;

import android.content.Context;

public final class AdvertisingIdClient {
    public static final class AdInfo {
        private final String id;

        public AdInfo(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static AdInfo getAdvertisingIdInfo(Context context) throws Exception {
        return new AdInfo("00000000-0000-0000-0000-000000000000");
    }
}
