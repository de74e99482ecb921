// Stand-in for Google Play services' GooglePlayServicesNotAvailableException.
package com.google.android.gms.common;

public class c_2 extends Exception {
    public c_2(int error_code) {
        super("Google Play services not available: " + error_code);
    }
}
