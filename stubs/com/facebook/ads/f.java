// Stand-in for Facebook Audience Network's AdListener.
package com.facebook.ads;

public interface f {
    void onError(a ad, AdError error);

    void onAdLoaded(a ad);
}
