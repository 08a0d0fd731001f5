/*
 * Adapter from the NPAccount permission callback to an NPAuthListener.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.listener.NPRuntimePermissionListener;

/**
 * Turns the grant results of NPAccount.requestPermissions into a code for the listener: 0 when
 * every permission is granted, PERMISSION_DENIED otherwise.
 */
public class PermissionGrantListener implements NPRuntimePermissionListener {
    final NPAccount account;
    final NPAuthListener listener;

    public PermissionGrantListener(NPAccount account, NPAuthListener listener) {
        this.account = account;
        this.listener = listener;
    }

    /**
     * The request code and permission names are not used; only the grant results decide. A full
     * grant passes code 0 and "". Anything else passes PERMISSION_DENIED's code and a fixed
     * message. The third argument is null either way.
     */
    @Override
    public void onResult(int requestCode, String[] permissions, int[] grantResults) {
        if (NXRuntimePermissionManager.isGrantsAllPermission(grantResults)) {
            listener.onResult(0, "", null);
        } else {
            listener.onResult(NXToyErrorCode.PERMISSION_DENIED.getCode(), "permission denied", null);
        }
    }
}
