// Stand-in for Google Play services' AdvertisingIdClient: it answers the all-zero advertising id
// that a device gives when ad tracking is limited.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.c_2;
import com.google.android.gms.common.d;

import java.io.IOException;

public final class AdvertisingIdClient {
    public static final class Info {
        private final String id;
        private final boolean limit_ad_tracking;

        public Info(String id, boolean limit_ad_tracking) {
            this.id = id;
            this.limit_ad_tracking = limit_ad_tracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limit_ad_tracking;
        }
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException, c_2, d {
        return new Info("00000000-0000-0000-0000-000000000000", true);
    }
}
