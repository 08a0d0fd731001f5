// Stand-in for Google Play services' GoogleApiAvailability: whether Play services can be used on
// this device. The stand-in is Play services itself, so it is always there (SUCCESS).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** Missing (1), needing an update (2) or disabled (3): the user can install or enable it. */
    public boolean isUserResolvableError(int errorCode) {
        return errorCode >= ConnectionResult.SERVICE_MISSING && errorCode <= 3;
    }

    /** A plain dialog that tells the user Play services can't be used, with the error code. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        // Only an OK button; the real dialog offers to install, update or enable Play services.
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services is not available (error " + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
