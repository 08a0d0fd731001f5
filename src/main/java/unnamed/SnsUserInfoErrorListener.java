/*
 * After an SNS error has cleared the manager and every SNS plugin is disconnected, builds a new
 * user info failure and sends it to the top-level listener. It uses code 5001, the localized fail
 * text and a detail holding the SNS login type and the original error detail, tagged GetUserInfo.
 * For example, loginType 3 with detail x gives "snstype:3 error:x".
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyUserInfoResult;
import kr.co.callalin.toy.listener.NPListener;

// Reports a user info failure once SNS plugins are disconnected after an SNS error
class SnsUserInfoErrorListener implements NPListener {
    final SnsUserInfoListener outer;
    final NXToyResult result;

    SnsUserInfoErrorListener(SnsUserInfoListener outer, NXToyResult result) {
        this.outer = outer;
        this.result = result;
    }

    public void onResult(NXToyResult unused) {
        NXToyUserInfoResult error = new NXToyUserInfoResult(5001,
                NXToyAuthManager.getStringProvider(outer.outer.authManager).getString(R.string.npres_get_userinfo_fail),
                "snstype:" + outer.loginType + " error:" + result.errorDetail);
        error.requestTag = NXToyRequestTag.GetUserInfo.getValue();
        outer.outer.listener.onResult(error);
    }
}
