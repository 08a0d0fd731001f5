/*
 * Finishes a logout request. Whatever the result, it removes the stored session and reports
 * success to the auth listener if one was given.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.nxnet.NPNexonNet;
import kr.co.callalin.android.sns.nxnet.api.request.NPNXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NPNXNetSessionManager;

public class NexonLogoutListener implements NPNXNetRequestListener{
    final NPNexonNet nexonNet;
    final NPNXNetSessionManager sessionManager;
    final NPAuthListener authListener;

    public NexonLogoutListener(NPNexonNet nexonNet, NPNXNetSessionManager sessionManager, NPAuthListener authListener){
        this.nexonNet = nexonNet;
        this.sessionManager = sessionManager;
        this.authListener = authListener;
    }

    @Override
    public void onComplete(NPNXNetResult result){
        // The result is only logged; nothing below depends on its contents.
        NXLog.debug("NXMP SDK : Nexon.net Logout Result : " + result.toString());
        // Delete session if logout complete in Nexon.net
        this.sessionManager.remove();

        if (this.authListener != null){
            // error_code is not checked, so a failed logout request still ends with the session
            // removed and SUCCESS reported, with an empty message and a null bundle.
            this.authListener.onResult(NXToyErrorCode.SUCCESS.getCode(), "", null);
        }
    }
}
