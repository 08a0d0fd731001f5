/*
 * Wraps an NPListener and adjusts login results before passing them on. A result whose runtime
 * class name does not contain the login-result class name is forwarded untouched. For login
 * results, a successful guest login with result type 0 is rewritten to 1, and a
 * withdrawal-in-progress error has its withdrawal expiry copied into the session's temporary login
 * info. When no listener was given, nothing happens.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginResultHandler2 implements NPListener {
    final NXToyAuthManager authManager;
    final NPListener listener;
    final int loginType;

    public LoginResultHandler2(NXToyAuthManager authManager, NPListener listener, int loginType) {
        this.authManager = authManager;
        this.listener = listener;
        this.loginType = loginType;
    }

    public void onResult(NXToyResult nxToyResult) {
        if(this.listener != null) {
            // The check matches on the text of the class's toString, so a subclass with a
            // different simple name takes the pass-through branch.
            if(!nxToyResult.getClass().toString().contains("NXToyLoginResult")) {
                this.listener.onResult(nxToyResult);
            } else {
                NXToyLoginResult loginResult = (NXToyLoginResult)nxToyResult;
                int errorCode = nxToyResult.errorCode;
                if(errorCode == 0) {
                    // Example: a loginType equal to the guest value and a loginResultType of 0
                    // leave this branch with loginResultType 1. Any other login type, or a
                    // non-zero result type, is left as it is.
                    if(this.loginType == NXToyLoginType.LoginTypeGuest.getValue() && loginResult.result.loginResultType == 0) {
                        loginResult.result.loginResultType = 1;
                    }
                } else if(nxToyResult.errorCode == NXToyErrorCode.WITHDRAWAL_PROCESSING_BY_THE_USER.getCode()) {
                    NXToySession session = NXToyAuthManager.a(this.authManager).getSession();
                    // The expiry is stored only when a temporary login info map already exists;
                    // the error result is forwarded either way.
                    if(session.getTempUserLoginInfo() != null) {
                        session.getTempUserLoginInfo().put("withdrawExpiresIn", loginResult.result.withdrawExpiresIn);
                    }
                }

                this.listener.onResult(nxToyResult);
            }

        }
    }
}
