/*
 * Receives a runtime permission result and either continues with NPAccount.a(account, activity,
 * listener) or reports PERMISSION_DENIED to the listener. Only the first grant entry is checked,
 * so in a multi-permission request the other entries have no effect.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.listener.NPRuntimePermissionListener;
import kr.co.callalin.toy.listener.NPListener;

public class PermissionResultListener implements NPRuntimePermissionListener {
    final NPAccount account;
    final Activity activity;
    final NPListener listener;

    public PermissionResultListener(NPAccount account, Activity activity, NPListener listener) {
        this.account = account;
        this.activity = activity;
        this.listener = listener;
    }


    @Override
    public void onResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array, which Android gives when the request is interrupted, counts
        // as denied.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            NPAccount.a(account, activity, listener);
        } else {

            NXToyResult result = new NXToyResult();

            result.errorCode = NXToyErrorCode.PERMISSION_DENIED.getCode();
            // Text and detail both hold the npres_runtime_permission_denied_msg resource, and the
            // tag is LinkPaidGoogleAccount. The result is logged before the listener, which must
            // be non-null, gets it.
            result.errorText = NPAccount.h(account).getString(R.string.npres_runtime_permission_denied_msg);
            result.errorDetail = NPAccount.h(account).getString(R.string.npres_runtime_permission_denied_msg);
            result.requestTag = NXToyRequestTag.LinkPaidGoogleAccount.getValue();

            NXLog.debug(result.toString());

            listener.onResult(result);
        }
    }
}
