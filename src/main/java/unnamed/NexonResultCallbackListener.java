/*
 * Turns a request result into an auth-listener callback. A result with error_code 0 becomes
 * SUCCESS with an empty message. Any other result becomes the mapped error code with the result's
 * error_message. Nothing is reported when no auth listener was given.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.nxnet.NPNexonNet;
import kr.co.callalin.android.sns.nxnet.api.request.NPNXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetResult;

/**
 * Reports the result of a Nexon.net request to the auth listener.
 */
public class NexonResultCallbackListener implements NPNXNetRequestListener{

    final NPNexonNet nexonNet;
    final NPAuthListener authListener;

    public NexonResultCallbackListener(NPNexonNet nexonNet, NPAuthListener authListener) {
        this.nexonNet = nexonNet;
        this.authListener = authListener;
    }

    @Override
    public void onComplete(NPNXNetResult result) {
        if (result.error_code == 0) {
            // No bundle is passed on success, so callers get no user data from this listener.
            if (this.authListener != null)
                this.authListener.onResult(NXToyErrorCode.SUCCESS.getCode(), "", null);
        } else {
            // Request failed and return error code.
            if (this.authListener != null)
                this.authListener.onResult(NPNexonNet.getNXNetErrorCode(result.error_code), result.error_message, null);
        }
    }
}
