/*
 * Handles a token response. On success it copies the access token, refresh token and expiry from
 * the result into the held session and stores that session through the session manager. In every
 * case the raw result is then passed to an optional downstream listener. A failed result leaves
 * the session untouched.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.nxnet.NPNexonNet;
import kr.co.callalin.android.sns.nxnet.api.request.NPNXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetGetTokenResult;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NPNXNetSession;
import kr.co.callalin.android.sns.nxnet.session.NPNXNetSessionManager;

/**
 * GetToken API Callback Listener
 */
public class NexonGetTokenListener implements NPNXNetRequestListener {
    final NPNexonNet nexonNet;
    final NPNXNetSession session;
    final NPNXNetSessionManager sessionManager;
    final NPNXNetRequestListener listener;

    public NexonGetTokenListener(NPNexonNet nexonNet, NPNXNetSession session, NPNXNetSessionManager sessionManager, NPNXNetRequestListener listener){
        this.nexonNet = nexonNet;
        this.session = session;
        this.sessionManager = sessionManager;
        this.listener = listener;
    }

    @Override
    public void onComplete(NPNXNetResult result) {
        NXLog.debug("NXMP SDK : Neonx.net GetToken : " + result.toString());
        // The cast comes after the success check, so failure results need not be
        // NPNXNetGetTokenResult.
        if (result.error_code == NXToyErrorCode.SUCCESS.getCode()) {
            //Get token success
            NPNXNetGetTokenResult getTokenResult = (NPNXNetGetTokenResult) result;
            this.session.setAccessToken(getTokenResult.token);
            this.session.setRefreshToken(getTokenResult.refresh_token);
            this.session.setTokenExpires(getTokenResult.expires_in);
            // Saving after all three setters hands the manager the new token, refresh token and
            // expiry together.
            this.sessionManager.setSession(this.session);
        }
        // The listener gets the result whether or not it succeeded, so it must check error_code
        // itself.
        if (this.listener != null)
            this.listener.onComplete(result);
    }
}
