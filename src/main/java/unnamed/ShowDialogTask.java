/*
 * Creates and shows an AlertDialog from the stored builder when run. Dialogs must be shown on the
 * UI thread, so the task has to be posted there, for example with Activity.runOnUiThread.
 */
package unnamed;

import android.app.AlertDialog;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;

public class ShowDialogTask implements Runnable {
    final NXToyAuthManager authManager;
    final AlertDialog.Builder builder;

    public ShowDialogTask(NXToyAuthManager authManager, AlertDialog.Builder builder) {
        this.authManager = authManager;
        this.builder = builder;
    }

    public void run() {
        this.builder.create().show();
    }
}
