// Stand-in for Google Mobile Ads' AdRequest and its Builder (a_2).
package com.google.android.gms.ads;

public final class c_2 {
    public static final class a_2 {
        /** build */
        public c_2 a() {
            return new c_2();
        }
    }
}
