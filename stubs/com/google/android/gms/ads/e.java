// Stand-in for Google Mobile Ads' AdSize.
package com.google.android.gms.ads;

public final class e {
    public static final e a = new e(320, 50);

    public final int width;
    public final int height;

    public e(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
