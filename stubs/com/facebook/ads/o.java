// Stand-in for Facebook Audience Network's InterstitialAd. No ad network is here: an ad never
// loads, so the listener is never called and nothing shows.
package com.facebook.ads;

import android.content.Context;

public class o implements a {
    private v listener;

    public o(Context context, String placement_id) {
    }

    /** setAdListener */
    public void a(v listener) {
        this.listener = listener;
    }

    /** loadAd: never loads */
    public void a() {
    }

    /** show: shows nothing */
    public boolean b() {
        return false;
    }
}
