/*
 * Turns the outcome of a Google SDK login into a server NPSN lookup or into a failure result. With
 * error code 0 it reads the ID and access token from the bundle, rejects missing values, and posts
 * an NXToyGetNPSNRequest with both device UUIDs. The reply passes through
 * GoogleNpsnResultListener, which records the credentials, and then GoogleForwardingListener,
 * which hands it to the stored NPListener.
 */
package unnamed;

import android.os.Bundle;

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

public class GoogleLoginListener implements NPAuthListener {
    final NXToyAuthManager authManager;
    final NPListener listener;

    public GoogleLoginListener(NXToyAuthManager authManager, NPListener listener) {
        this.authManager = authManager;
        this.listener = listener;
    }

    @Override // kr.co.callalin.android.sns.NPAuthListener
    public void onResult(int errorCode, String errorText, Bundle bundle) {
        if (errorCode == 0) {
            NXToyRequestListener callback = new GoogleForwardingListener(this);
            String uuid = NXToyCommonPreferenceController.getInstance().getUUID();
            String uuid2 = NXToyCommonPreferenceController.getInstance().getUUID2();
            String id = bundle.getString("KEY_ID");
            // The access token is sent in the password position of the request.
            String password = bundle.getString("KEY_ACCESSTOKEN");
            int loginType = NXToyLoginType.LoginTypeGoogle.getValue();
            // Invalid input is reported through the forwarding callback with INVALID_ARGS, and no
            // request is posted.
            if (id == null || password == null || loginType < 0) {
                NXToyResult error = NXNetworkUtil.makeErrorResult(NXToyErrorCode.INVALID_ARGS.getCode(), "ID or password error", "", NXToyNpsnResult.class);
                callback.onComplete(error);
                return;
            }
            // The NPSN listener runs first and delegates to the forwarding callback, so the
            // session is updated before the caller is notified.
            NXToyRequestListener npsnCallback = new GoogleNpsnResultListener(this, id, password, loginType, callback);
            NXToyGetNPSNRequest request = new NXToyGetNPSNRequest(id, password, loginType, uuid, uuid2);
            NXToyRequestPostman.getInstance().postRequest(request, npsnCallback);
            return;
        }
        // Any SDK failure is reported with the fixed GOOGLE_LOGIN_FAIL code; the SDK's own
        // errorCode is not kept, only errorText as detail.
        NXToyResult failedRequest = new NXToyResult(NXToyErrorCode.GOOGLE_LOGIN_FAIL.getCode(), NXToyAuthManager.b(this.authManager).getString(R.string.npres_loginfailed), errorText);
        failedRequest.requestTag = NXToyRequestTag.GetNpsnWithGPlus.getValue();
        this.listener.onResult(failedRequest);
    }
}
