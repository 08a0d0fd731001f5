package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;
import com.callalin.core.requestpostman.result.NXToyCreateTokenResult;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.util.NXNetworkUtil;

/**
 * Finishes the token refresh: on success it stores the token and resends the original request;
 * otherwise it reports a failure.
 */
class TokenRefreshListener implements NXToyRequestListener {

    final SuccessResponseListener parent;
    final NXToySessionManager sessionManager;
    final NXToyRequestListener listener;
    /** Set once the original request is resent: its answer then goes to the caller as it is. */
    boolean resent;

    TokenRefreshListener(SuccessResponseListener parent, NXToySessionManager sessionManager, NXToyRequestListener listener) {
        this.parent = parent;
        this.sessionManager = sessionManager;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        if (resent) {
            if (listener != null) {
                listener.onComplete(result);
            }
        } else if (result.errorCode == NXToyErrorCode.SUCCESS.getCode()) {
            // The cast holds because the refresh request sets NXToyCreateTokenResult as its result
            // class.
            String npToken = ((NXToyCreateTokenResult) result).result.npToken;
            sessionManager.getSession().setNPToken(npToken);
            NXLog.debug("Refresh token success.");
            // The new token is saved before the resend, so the resent request and later requests
            // use it.
            sessionManager.save();
            if (parent.request instanceof NXToyBoltRequest) {
                ((NXToyBoltRequest) parent.request).setRequestHeader();
            }
            // The resend answers this listener, so another expiry reply reaches the caller instead
            // of starting one more refresh.
            resent = true;
            parent.postman.postRequest(parent.request, this);
        } else {
            NXLog.error("Fail to refresh token.");
            if (listener != null) {
                // Refresh failure is reported as INVALID_NETWORK with localized text, not as the
                // server's own error, in the result class the original request answers with.
                result = NXNetworkUtil.makeErrorResult(NXToyErrorCode.INVALID_NETWORK.getCode(),
                        "Token refresh fail.",
                        "Token refresh fail.",
                        parent.request.getResultClass());
                NXNetworkUtil.convertLocalizedText(NXToyCommonPreferenceController.getInstance().getLocale(), result);
                listener.onComplete(result);
            }
        }
    }
}
