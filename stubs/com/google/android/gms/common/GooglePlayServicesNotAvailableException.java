// Stand-in for Google Play services' GooglePlayServicesNotAvailableException.
package com.google.android.gms.common;

/**
 * Folds the error code into the message, unlike the library's class, which also exposes it as
 * errorCode.
 */
public class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException(int error_code) {
        super("Google Play services not available: " + error_code);
    }
}
