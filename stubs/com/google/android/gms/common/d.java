// Stand-in for Google Play services' GooglePlayServicesRepairableException.
package com.google.android.gms.common;

public class d extends Exception {
    public d(String message) {
        super(message);
    }
}
