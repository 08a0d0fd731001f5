/*
 * Receives the runtime permission result for the customer-support dialog. It stores whether every
 * requested permission was granted in the dialog's hasFilePermission flag.
 */
package unnamed;

import com.callalin.core.log.NXLog;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.npaccount.listener.NPRuntimePermissionListener;
import kr.co.callalin.toy.android.ui.board.NPCSDialog;

public class FilePermissionListener implements NPRuntimePermissionListener {

	final NPCSDialog dialog;

	final NXRuntimePermissionManager permissionManager;

	public FilePermissionListener(NPCSDialog dialog, NXRuntimePermissionManager permissionManager) {
		this.dialog = dialog;
		this.permissionManager = permissionManager;
	}

	@Override
	public void onResult(int callbackCode, String[] permissions, int[] grantResults) {
        // 전체 파미션 허용시
        if (NXRuntimePermissionManager.isGrantsAllPermission(grantResults)) {
        	NXLog.debug("Has External Storage");
        	// If any entry in grantResults is a denial, the flag becomes false, so a later denial
        	// overwrites an earlier grant.
        	this.dialog.hasFilePermission = true;
        } else {
        	this.dialog.hasFilePermission = false;
        }
	}
}
