// Stand-in for Google Play services' ConnectionResult: why a GoogleApiClient could not connect,
// with the screen that resolves it (started for a result) when there is one.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SIGN_IN_REQUIRED = 4;

    private final int errorCode;
    private final Intent resolution;
    private final String errorMessage;

    public ConnectionResult(int errorCode, Intent resolution, String errorMessage) {
        this.errorCode = errorCode;
        this.resolution = resolution;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Throws when there is no resolution; the real class just returns without starting
        // anything.
        if (resolution == null) {
            throw new IntentSender.SendIntentException("no resolution");
        }
        // Starts a plain Intent; the real class starts the resolution's PendingIntent through
        // startIntentSenderForResult.
        activity.startActivityForResult(resolution, requestCode);
    }
}
