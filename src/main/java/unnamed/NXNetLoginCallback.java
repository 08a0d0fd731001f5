/*
 * Completes a user-info fetch for the NXNet login type once the NXNet SDK answers. On success it
 * copies the person name and ID from the extras into the shared result set, forwards the prepared
 * result to the outer listener and may show a toast with that name. On failure it sends a
 * GetUserInfo-tagged NXToyUserInfoResult whose detail is the SDK message prefixed with "NXNet:".
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyUserInfoResult;

/**
 * NXNet 로그인 콜백
 *
 */
class NXNetLoginCallback implements NPAuthListener {
    final UserInfoResultListener outer;
    final NXToyUserInfoResult.ResultSet resultSet;
    final NXToyResult result;

    NXNetLoginCallback(UserInfoResultListener outer, NXToyUserInfoResult.ResultSet resultSet, NXToyResult result) {
        this.outer = outer;
        this.resultSet = resultSet;
        this.result = result;
    }

    @Override
    public void onResult(int code, String message, Bundle extra) {
        NXLog.debug("NXMP SDK : " + code + " / " + message);
        if (code == 0) {
            this.resultSet.npsnUserInfo.name = extra.getString("KEY_PERSON_NAME");
            this.resultSet.npsnUserInfo.subID = extra.getString("KEY_ID");
            // The fields are set before delivery so the listener sees the name and ID.
            outer.listener.onResult(this.result);

            // The result must be an NXToyUserInfoResult or the cast throws.
            if (((NXToyUserInfoResult) this.result).result.doToast) {
                outer.authManager.showUserInfoToast(NXToyAuthManager.c(outer.authManager), NXToyLoginType.LoginTypeNXNet.getValue(), this.resultSet.npsnUserInfo.name);
            }
        } else {
            // The three token errors (invalid access, invalid refresh, expired access) clear the
            // auth manager and are reported as 5001. Any other code passes through unchanged; for
            // example, code 9 gives errorCode 9 and the manager keeps its state.
            int errorCode = 5001;
            if (code == NXToyErrorCode.NXNET_INVALID_ACCESS_TOKEN.getCode() || code == NXToyErrorCode.NXNET_INVALID_REFRESH_TOKEN.getCode() || code == NXToyErrorCode.NXNET_EXPIRE_ACCESS_TOKEN.getCode()) {
                outer.authManager.clear();
            } else {
                errorCode = code;
            }
            NXToyUserInfoResult expr = new NXToyUserInfoResult(
                    errorCode,
                    NXToyAuthManager.b(outer.authManager).getString(R.string.npres_get_userinfo_fail),
                    "NXNet:" + message);
            expr.requestTag = NXToyRequestTag.GetUserInfo.getValue();
            outer.listener.onResult(expr);
        }
    }
}
