/*
 * Handles the access-token response in a login started by NexonLoginDialogListener. On success it
 * asks NPNexonNet for the user ID, passing on the dialog listener's activity and auth listener. On
 * failure it ends the flow: it closes the progress dialog, removes the stored session and reports
 * the mapped error.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.nxnet.NPNexonNet;
import kr.co.callalin.android.sns.nxnet.api.request.NPNXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NPNXNetSessionManager;

/**
 * AccessToken API callback Listener
 */
class AccessTokenListener2 implements NPNXNetRequestListener {
    /**
     * Shared with the dismiss listener that created this one. Both branches read its NPNexonNet
     * instance, activity and auth listener.
     */
    final NexonLoginDialogListener dialogListener;

    AccessTokenListener2(NexonLoginDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onComplete(NPNXNetResult result){
        NXLog.debug("NXMP SDK : Nexon.net Get AccessToken : " + result.toString());
        if (result.error_code == NXToyErrorCode.SUCCESS.getCode()) {
            // Request fetch user ID if succeeded
            NPNexonNet.requestUserId(this.dialogListener.nexonNet, this.dialogListener.activity, this.dialogListener.authListener);
        }
        else {
            // Request failed and return error code.
            NPNexonNet.getProgressDialog(this.dialogListener.nexonNet).dismiss();
            NPNXNetSessionManager.getInstance(NPNexonNet.getApplicationContext(this.dialogListener.nexonNet)).remove();
            // The auth listener is called here without a null check, so it must be non-null
            // whenever the token request fails.
            this.dialogListener.authListener.onResult(NPNexonNet.getNXNetErrorCode(result.error_code), result.error_description, null);
        }
    }
}
