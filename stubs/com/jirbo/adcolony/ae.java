// Stand-in for AdColony's AdColonyV4VCAd. No video network is here: show() plays no video but
// reports it as started, finished and rewarded (on the main looper), so the app's own reward
// call runs.
package com.jirbo.adcolony;

import android.os.Handler;
import android.os.Looper;

public class ae extends a {
    private final String zone_id;
    private q listener;

    public ae(String zone_id) {
        this.zone_id = zone_id;
    }

    /** withListener */
    public ae a(q listener) {
        this.listener = listener;
        return this;
    }

    /** show */
    public boolean k() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null)
                    listener.a(ae.this);
                if (listener != null)
                    listener.b(ae.this);
                for (ah v4vc_listener : j.listeners())
                    v4vc_listener.a(new ag(true, zone_id, 1));
            }
        });
        return true;
    }
}
