// Stand-in for Google Play services' exception: Play services must be installed or updated.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(int errorCode, String message) {
        // Keeps no code or intent.
        super(message + ": " + errorCode);
    }
}
