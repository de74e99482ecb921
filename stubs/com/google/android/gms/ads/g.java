// Stand-in for Google Mobile Ads' InterstitialAd. No ad network is here: an ad never loads, so
// the listener is never called and nothing shows.
package com.google.android.gms.ads;

import android.content.Context;

public class g {
    private String ad_unit_id;
    private a_2 listener;

    public g(Context context) {
    }

    /** setAdUnitId */
    public void a(String ad_unit_id) {
        this.ad_unit_id = ad_unit_id;
    }

    /** setAdListener */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** loadAd: never loads */
    public void a(c_2 request) {
    }

    /** show: shows nothing */
    public void e() {
    }

    /** show (second form) */
    public void a() {
    }
}
