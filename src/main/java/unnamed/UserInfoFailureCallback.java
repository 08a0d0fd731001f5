/*
 * Listener that EmailLoginCallback's failure path gives to snsDisconnectAll. When it fires, it
 * ignores the disconnect response and sends the outer listener a GetUserInfo failure with code
 * 5001, a localized text, and the email SNS message prefixed with "email:".
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyUserInfoResult;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 사용자 정보 실패 콜백
 *
 */
class UserInfoFailureCallback implements NPListener {
    final EmailLoginCallback parent;
    final String message;

    UserInfoFailureCallback(EmailLoginCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void onResult(NXToyResult response) {
        NXToyUserInfoResult result = new NXToyUserInfoResult(5001,
                NXToyAuthManager.b(this.parent.outer.authManager).getString(R.string.npres_get_userinfo_fail),
                "email:" + this.message);
        result.requestTag = NXToyRequestTag.GetUserInfo.getValue();
        parent.outer.listener.onResult(result);
    }
}
