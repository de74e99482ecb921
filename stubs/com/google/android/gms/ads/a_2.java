// Stand-in for Google Mobile Ads' AdListener, in its short-named rendering.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void onAdLoaded() {
    }
}
