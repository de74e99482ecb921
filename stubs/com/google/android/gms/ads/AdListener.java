// Stand-in for Google Mobile Ads' AdListener, in its long-named rendering.
package com.google.android.gms.ads;

public abstract class AdListener extends a_2 {
}
