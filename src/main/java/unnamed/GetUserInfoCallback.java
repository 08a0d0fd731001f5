/*
 * Reacts to an SNS token result during a user-info fetch, and each call uses exactly one of the
 * two listeners. On success it posts an NXToyGetUserInfoRequest built from the access token in the
 * extras and the stored advertising ID, and requestListener handles the server reply. On failure
 * it builds an NXToyUserInfoResult tagged GetUserInfo, with a localized refresh-token failure text
 * that names the current login type, and hands it straight to callback.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.request.NXToyGetUserInfoRequest;
import kr.co.callalin.npaccount.auth.result.NXToyUserInfoResult;
import kr.co.callalin.toy.listener.NPListener;

public class GetUserInfoCallback implements NPAuthListener {
    final NXToyAuthManager manager;
    final NXToyRequestListener requestListener;
    final NPListener callback;

    public GetUserInfoCallback(NXToyAuthManager authmanager, NXToyRequestListener requestListener, NPListener listener) {
        this.manager = authmanager;
        this.requestListener = requestListener;
        this.callback = listener;
    }

    @Override
    public void onResult(int code, String message, Bundle extra) {
        if (code == 0) {
            // Bundle.getString returns null for a missing key, and that null is passed into the
            // request as is.
            String accessToken = extra.getString("KEY_ACCESSTOKEN");
            String advertisingId = NXToyCommonPreferenceController.getInstance().getAdvertisingId();

            NXToyGetUserInfoRequest request = new NXToyGetUserInfoRequest(accessToken, advertisingId);
            NXToyRequestPostman.getInstance().postRequest(request, this.requestListener);
        } else if (code == NXToyErrorCode.NAVERCHN_TOKEN_EXPIRED.getCode()) {
            NXToyUserInfoResult result = new NXToyUserInfoResult();
            result.errorCode = 5001;
            // The login type's display name is formatted into the string resource, and the SNS
            // message goes into errorDetail.
            result.errorText = String.format(NXToyAuthManager.b(this.manager).getString(R.string.npres_refresh_token_failed), this.manager.getNameFromLoginType(this.manager.getLoginType()));
            result.errorDetail = message;
            result.requestTag = NXToyRequestTag.GetUserInfo.getValue();
            this.callback.onResult(result);
        } else {
            NXToyUserInfoResult result = new NXToyUserInfoResult();
            result.errorCode = code;
            result.errorText = String.format(NXToyAuthManager.b(this.manager).getString(R.string.npres_refresh_token_failed), this.manager.getNameFromLoginType(this.manager.getLoginType()));
            result.errorDetail = message;
            result.requestTag = NXToyRequestTag.GetUserInfo.getValue();
            this.callback.onResult(result);
        }
    }
}
