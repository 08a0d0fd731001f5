/*
 * Volley success callback that turns response bytes into a result for a request listener. An
 * NXToyBoltRequest has its bytes decrypted with its decrypt type and then parsed into its result
 * class; other requests are parsed from the bytes read as a string. A decrypt failure yields a
 * PARSE_ERR5 error result. A token-expiry result instead posts a token request, handing the
 * original listener to a TokenRefreshListener that stores the new token and resends the request.
 */
package unnamed;

import com.android.volley.Response.Listener;
import com.callalin.core.log.NXLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;
import com.callalin.core.requestpostman.request.NXToyRequest;
import com.callalin.core.requestpostman.result.NXToyCreateTokenResult;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.util.NXNetworkUtil;

public class SuccessResponseListener implements Listener<byte[]> {

    final NXToyRequestPostman postman;
    final NXToyRequest request;
    final NXToyRequestListener listener;

    public SuccessResponseListener(NXToyRequestPostman postman, NXToyRequest request, NXToyRequestListener listener) {
        this.postman = postman;
        this.request = request;
        this.listener = listener;
    }

    /**
     * Let a byte array received from server decrypt.
     */
    @Override
    public void onResponse(byte[] response) {
        handleResponse(response);
    }

    /**
     * Public, so the same handling can run without Volley calling onResponse; the listener
     * receives at most one result from this call.
     */
    public void handleResponse(byte[] response) {
        NXToyResult result = null;
        String json;
        if (request instanceof NXToyBoltRequest) {
            NXToyBoltRequest boltRequest = (NXToyBoltRequest) request;
            try {
                // Any exception from decryption, checked or not, lands in the catch below, so json
                // is always assigned when parsing is reached.
                json = NXToyRequestPostman.decryptResponse(postman, response, boltRequest.getDecryptType());
                NXLog.debug("Decrypt result : \n " + json);
            } catch (Exception e) {
                e.printStackTrace();
                NXLog.debug("Decrypt fail, and catch exception. message is : " + e.getMessage());
                // With no listener the failure is only logged, and the method still returns
                // without parsing.
                if (listener != null) {
                    result = NXNetworkUtil.makeErrorResult(NXToyErrorCode.PARSE_ERR5.getCode(), " fail to decrypt.",
                            NXToyRequestPostman.class.getSimpleName() + " decrypt fail, and catch exception. message is : " + e.getMessage(),
                            boltRequest.getResultClass());
                    // Localizes the error text for the locale the preference controller reports.
                    NXNetworkUtil.convertLocalizedText(NXToyCommonPreferenceController.getInstance().getLocale(), result);
                    listener.onComplete(result);
                }
                return;
            }
            result = NXToyRequestPostman.parseResult(postman, json, boltRequest.getResultClass());
            // On token expiry a token request is posted instead, and its listener resends the
            // original request. The refresh and the resent request answer that listener, so a
            // second expiry is delivered as it is rather than starting another refresh.
            if (result.errorCode == NXToyErrorCode.TOYSERVER_TOKEN_EXPIRED.getCode()
                    && !(listener instanceof TokenRefreshListener)) {

                // Refresh the NP token on token expiry, then resend the original request
                NXToyBoltRequest retryRequest = new NXToyBoltRequest();
                // The caller's listener goes to the refresh listener, which receives the token
                // reply and later the resent request's reply.
                final NXToyRequestListener originListener = listener;
                retryRequest.setMethod(NXToyRequestMethod.POST);
                retryRequest.addPathToURI("/sdk/createNPToken.nx");
                retryRequest.setDecryptType(NXToyCryptoType.NPSN);
                retryRequest.setEncryptType(NXToyCryptoType.NPSN);
                // After a successful refresh, TokenRefreshListener calls setRequestHeader again on
                // the original request before posting it once more.
                retryRequest.setRequestHeader();
                retryRequest.setResultClass(NXToyCreateTokenResult.class);
                final NXToySessionManager sessionManager = NXToySessionManager.getInstance();
                NXLog.debug("Refresh token due to token expired.");
                postman.postRequest(retryRequest, new TokenRefreshListener(this, sessionManager, originListener));
                // Returning here keeps the expiry result from reaching the caller; its answer now
                // comes through the refresh listener.
                return;
            }

        } else {
            // new String(byte[]) decodes with the platform default charset.
            result = NXToyRequestPostman.parseResult(postman, new String(response), request.getResultClass());
        }
        NXLog.debug("Post " + request.getClass().getSimpleName() + " and receive success result : \n" + result);
        // With a null listener the parsed result is logged and then dropped.
        if (listener != null) {
            listener.onComplete(result);
        }
    }
}
