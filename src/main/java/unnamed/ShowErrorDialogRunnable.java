/*
 * Wraps showing a Google Play services error dialog in a Runnable. run asks GoogleApiAvailability
 * for the dialog matching the stored error code, using request code 9001 for its result, and shows
 * it.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.common.GoogleApiAvailability;

public final  class ShowErrorDialogRunnable implements Runnable {
    final Activity activity;
    final int errorCode;

    public ShowErrorDialogRunnable(Activity activity, int errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }

    @Override // java.lang.Runnable
    public void run() {
        GoogleApiAvailability.getInstance().getErrorDialog(this.activity, this.errorCode, 9001).show();
    }
}
