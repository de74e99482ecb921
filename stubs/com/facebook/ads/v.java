// Stand-in for Facebook Audience Network's InterstitialAdListener.
package com.facebook.ads;

public interface v {
    /** onAdLoaded */
    void a(a ad);
}
