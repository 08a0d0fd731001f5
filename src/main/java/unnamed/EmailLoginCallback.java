/*
 * Finishes the email step of a user-info fetch started by the enclosing UserInfoResultListener. On
 * success it copies the email and ID from the extras bundle into the shared result set, hands the
 * already-built result to the outer listener and may show a toast. On failure it clears the auth
 * manager and disconnects every SNS, passing UserInfoFailureCallback as the disconnect listener so
 * that the error is reported from there.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyUserInfoResult;

/**
 * Email 로그인 콜백
 *
 */
class EmailLoginCallback implements NPAuthListener {
    final UserInfoResultListener outer;
    final NXToyUserInfoResult.ResultSet resultSet;
    final NXToyResult result;

    EmailLoginCallback(UserInfoResultListener outer, NXToyUserInfoResult.ResultSet resultSet, NXToyResult result) {
        this.outer = outer;
        this.resultSet = resultSet;
        this.result = result;
    }

    @Override
    public void onResult(int code, String message, Bundle extra) {
        if (code == 0) {
            // The fields are filled before the listener fires, so the listener already sees the
            // email and ID.
            this.resultSet.npsnUserInfo.email = extra.getString("KEY_EMAIL");
            this.resultSet.npsnUserInfo.subID = extra.getString("KEY_ID");
            outer.listener.onResult(this.result);
            // The result must be an NXToyUserInfoResult or the cast throws; the toast shows the
            // email stored above.
            if (((NXToyUserInfoResult) this.result).result.doToast) {
                outer.authManager.showUserInfoToast(NXToyAuthManager.c(outer.authManager), NXToyLoginType.LoginTypeEmail.getValue(), this.resultSet.npsnUserInfo.email);
            }
            return;
        }
        outer.authManager.clear();
        outer.authManager.snsDisconnectAll(new UserInfoFailureCallback(this, message));
    }
}
