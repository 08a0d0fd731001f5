/*
 * Shows a non-cancelable alert with the given message and one OK button wired to the given
 * listener, using the device default light alert theme. It is a Runnable so the dialog can be
 * built on whichever thread runs it, and for AlertDialog that must be the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;

public class MessageDialogRunnable implements Runnable {
    final NXRuntimePermissionManager permissionManager;
    final Activity activity;
    final String message;
    final DialogInterface.OnClickListener listener;
    
    public MessageDialogRunnable(NXRuntimePermissionManager manager, Activity activity, String message, DialogInterface.OnClickListener listener) {
        super();
        this.permissionManager = manager;
        this.activity = activity;
        this.message = message;
        this.listener = listener;
    }
    
    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity
                , android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        builder.setMessage(message)
            .setPositiveButton(android.R.string.ok, listener);
        // Non-cancelable, so back presses and outside taps cannot close it; pressing OK, which
        // runs the listener, is the only way out.
        builder.setCancelable(false);
        builder.create().show();
    }
}
