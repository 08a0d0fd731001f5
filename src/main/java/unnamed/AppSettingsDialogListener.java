/*
 * Dialog button handler that closes the dialog, sends an empty message to the supplied handler,
 * and then opens the system app-details settings screen for this app's own package.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.evrivel.ue4.GameActivity;

public class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    final GameActivity activity;
    final Handler handler;

    public AppSettingsDialogListener(GameActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.handler.sendMessage(this.handler.obtainMessage());
        // The "package" URI built from getPackageName() targets this app's own page, and request
        // code 0 comes back to the activity's onActivityResult.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivityForResult(intent, 0);
    }
}
