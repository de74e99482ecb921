// Stand-in for AdColony's AdColonyV4VCAd. No video network is here: show() plays no video but
// reports it as started, finished and rewarded (on the main looper), so the app's own reward
// call runs.
package com.jirbo.adcolony;

import android.os.Handler;
import android.os.Looper;

public class AdColonyV4VCAd extends AdColonyAd {
    private final String zone_id;
    private AdColonyAdListener listener;

    public AdColonyV4VCAd(String zone_id) {
        this.zone_id = zone_id;
    }

    public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean show() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null)
                    listener.onAdColonyAdStarted(AdColonyV4VCAd.this);
                if (listener != null)
                    listener.onAdColonyAdAttemptFinished(AdColonyV4VCAd.this);
                for (AdColonyV4VCListener v4vc_listener : AdColony.listeners())
                    v4vc_listener.onAdColonyV4VCReward(new AdColonyV4VCReward(true, zone_id, 1));
            }
        });
        return true;
    }
}
