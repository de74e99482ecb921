// Stand-in for Google Mobile Ads' InterstitialAd. No ad network is here: an ad never loads, so
// the listener is never called and nothing shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String ad_unit_id) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** never loads */
    public void loadAd(AdRequest request) {
    }

    /** shows nothing */
    public void show() {
    }
}
