/*
 * Dialog button handler that opens this app's details page in system settings, using a package:
 * URI built from the activity's package name. It starts the page for a result with the stored
 * request code, so the activity's onActivityResult can tell this return apart from others.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;

public class OpenAppSettingsClickListener implements DialogInterface.OnClickListener {
    final NXRuntimePermissionManager permissionManager;
    final Activity activity;
    final int requestCode;
    
    public OpenAppSettingsClickListener(NXRuntimePermissionManager manager, Activity activity, int requestCode) {
        super();
        this.permissionManager = manager;
        this.activity = activity;
        this.requestCode = requestCode;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("package:" + this.activity.getPackageName());
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                .setData(uri);
        this.activity.startActivityForResult(intent, this.requestCode);
    }
}
