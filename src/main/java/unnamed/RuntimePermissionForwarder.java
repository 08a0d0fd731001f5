/*
 * Adapter from the permission helper's NXRuntimePermissionListener to NPRuntimePermissionListener.
 * Request code, permissions and grant results pass through unchanged, and the call is dropped when
 * the target is null. The account field is not read.
 */
package unnamed;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.listener.NPRuntimePermissionListener;

public class RuntimePermissionForwarder implements NXRuntimePermissionListener {
    final NPAccount account;
    final NPRuntimePermissionListener listener;

    public RuntimePermissionForwarder(NPAccount account, NPRuntimePermissionListener listener) {
        this.account = account;
        this.listener = listener;
    }


    @Override
    public void onResult(int requestCode, String[] permissions, int[] grantResults) {
        if( listener!=null ) {
            listener.onResult(requestCode, permissions, grantResults);
        }
    }
}
