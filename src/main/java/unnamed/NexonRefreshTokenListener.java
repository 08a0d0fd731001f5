/*
 * Handles a refresh-token response the same way NexonGetTokenListener handles a token response. On
 * success the new access token, refresh token and expiry overwrite those in the held session,
 * which is then saved through the session manager. Afterwards the unmodified result goes to the
 * optional downstream listener, whether it succeeded or not, so that listener must check
 * error_code itself.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.nxnet.NPNexonNet;
import kr.co.callalin.android.sns.nxnet.api.request.NPNXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetRefreshTokenResult;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NPNXNetSession;
import kr.co.callalin.android.sns.nxnet.session.NPNXNetSessionManager;

/**
 * RefreshToken API Callback Listener
 */
public class NexonRefreshTokenListener implements NPNXNetRequestListener {
    final NPNexonNet nexonNet;
    final NPNXNetSession session;
    final NPNXNetSessionManager sessionManager;
    final NPNXNetRequestListener listener;

    public NexonRefreshTokenListener(NPNexonNet nexonNet, NPNXNetSession session, NPNXNetSessionManager sessionManager, NPNXNetRequestListener listener){
        this.nexonNet = nexonNet;
        this.session = session;
        this.sessionManager = sessionManager;
        this.listener = listener;
    }

    @Override
    public void onComplete(NPNXNetResult result){
        NXLog.debug("NXMP SDK : Nexon.net Get Refreshtoken : " + result.toString());
        // On failure the session keeps its previous tokens and expiry.
        if (result.error_code == NXToyErrorCode.SUCCESS.getCode()) {
            // Get Refresh Token succeeded
            NPNXNetRefreshTokenResult npnxNetRefreshTokenResult = (NPNXNetRefreshTokenResult) result;
            this.session.setAccessToken(npnxNetRefreshTokenResult.token);
            this.session.setRefreshToken(npnxNetRefreshTokenResult.refresh_token);
            this.session.setTokenExpires(npnxNetRefreshTokenResult.expires_in);
            this.sessionManager.setSession(this.session);
        }

        if (this.listener != null){
            this.listener.onComplete(result);
        }
    }
}
