/*
 * Turns the outcome of a social SDK login into a server NPSN lookup, or into a failure result for
 * the caller. With error code 0 it reads the ID and access token from the bundle, checks them, and
 * posts an NXToyGetNPSNRequest with both device UUIDs. The reply goes first to
 * FacebookNpsnResultListener and then, through FacebookForwardingListener, to the stored
 * NPListener. Any nonzero error code becomes an NXToyNpsnResult tagged GetNpsnWithFB, handed
 * straight to the listener.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.log.NXLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXNetworkUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.request.NXToyGetNPSNRequest;
import kr.co.callalin.npaccount.auth.result.NXToyNpsnResult;
import kr.co.callalin.toy.listener.NPListener;

public class FacebookLoginListener implements NPAuthListener {
    final NXToyAuthManager authManager;
    final NPListener listener;

    public FacebookLoginListener(NXToyAuthManager authManager, NPListener listener) {
        this.authManager = authManager;
        this.listener = listener;
    }

    @Override // kr.co.callalin.android.sns.NPAuthListener
    public void onResult(int errorCode, String errorText, Bundle bundle) {
        if (errorCode == 0) {
            NXToyRequestListener callback = new FacebookForwardingListener(this);
            String uuid = NXToyCommonPreferenceController.getInstance().getUUID();
            String uuid2 = NXToyCommonPreferenceController.getInstance().getUUID2();
            String id = bundle.getString("KEY_ID");
            // The access token is sent in the password position of the request.
            String password = bundle.getString("KEY_ACCESSTOKEN");
            int loginType = NXToyLoginType.LoginTypeFaceBook.getValue();
            // A missing ID or token, or a negative login type, never reaches the server; the
            // INVALID_ARGS error goes through the same forwarding callback a server reply would
            // use, so the caller gets exactly one result either way.
            if (id == null || password == null || loginType < 0) {
                NXToyResult error = NXNetworkUtil.makeErrorResult(NXToyErrorCode.INVALID_ARGS.getCode(), "ID or password error", "", NXToyNpsnResult.class);
                callback.onComplete(error);
                return;
            }
            // The NPSN listener updates the session first and then delegates to the forwarding
            // callback, so session state is set before the caller is notified.
            NXToyRequestListener npsnCallback = new FacebookNpsnResultListener(this, id, password, loginType, callback);
            NXToyGetNPSNRequest request = new NXToyGetNPSNRequest(id, password, loginType, uuid, uuid2);
            NXToyRequestPostman.getInstance().postRequest(request, npsnCallback);
            return;
        }
        // Only adds debug log lines; control still falls through to the generic failure result
        // below.
        if (errorCode == NXToyErrorCode.FACEBOOK_INVALID_APPID_OR_HASHKEY.getCode()) {
            NXLog.debug("errorCode : " + NXToyErrorCode.FACEBOOK_INVALID_APPID_OR_HASHKEY.getCode());
            NXLog.debug("errorText : " + NXToyAuthManager.b(this.authManager).getString(R.string.npres_fbappid_or_hashkey_invalid));
        }
        // The SDK's errorCode and errorText are passed through together with the npres_loginfailed
        // string.
        NXToyNpsnResult failedRequest = new NXToyNpsnResult(errorCode, NXToyAuthManager.b(this.authManager).getString(R.string.npres_loginfailed), errorText, NXToyRequestTag.GetNpsnWithFB.getValue());
        this.listener.onResult(failedRequest);
    }
}
