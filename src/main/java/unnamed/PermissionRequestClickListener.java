/*
 * Dialog button handler that converts the stored permission map into a string array through
 * NXRuntimePermissionManager.toPermissionArray. It then asks the system for those permissions with
 * ActivityCompat.requestPermissions. The request code is what the activity's
 * onRequestPermissionsResult receives back, so it must match the code the caller checks there.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import java.util.HashMap;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;

public class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    final NXRuntimePermissionManager permissionManager;
    final HashMap permissions;
    final Activity activity;
    final int requestCode;
    
    public PermissionRequestClickListener(NXRuntimePermissionManager manager, HashMap permissions, Activity activity, int requestCode) {
        super();
        this.permissionManager = manager;
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] list = NXRuntimePermissionManager.toPermissionArray(this.permissionManager, this.permissions);
        ActivityCompat.requestPermissions(this.activity, list, this.requestCode);
    }
}
