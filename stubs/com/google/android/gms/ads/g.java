// Stand-in for Google Mobile Ads' InterstitialAd. No ad network is here: an ad never loads, so
// the listener is never called and nothing shows.
package com.google.android.gms.ads;

import android.content.Context;

public class g {
    public g(Context context) {
    }

    /** setAdUnitId */
    public void a(String ad_unit_id) {
    }

    /** setAdListener */
    public void a(a_2 listener) {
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
