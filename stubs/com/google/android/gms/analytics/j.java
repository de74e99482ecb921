// Stand-in for Google Analytics' Tracker: it records nothing.
package com.google.android.gms.analytics;

public class j {
    /** enableAdvertisingIdCollection */
    public void c(boolean enabled) {
    }
}
