/*
 * Wraps an NPListener and, for successful login results, sets the result type to 2 unless the
 * stored login type is the not-logged-in value. Non-login results and failed logins are forwarded
 * unchanged, and a null listener makes the call do nothing.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginResultTypeListener implements NPListener {

    final NXToyAuthManager authManager;
    final NPListener listener;
    final int loginType;

    public LoginResultTypeListener(NXToyAuthManager authManager, NPListener listener, int loginType) {
        this.authManager = authManager;
        this.listener = listener;
        this.loginType = loginType;
    }

    public void onResult(NXToyResult nxToyResult) {
        if(this.listener != null) {
            // Unlike the class-name text check in LoginResultHandler2, instanceof also matches
            // subclasses of the login result.
            if(!(nxToyResult instanceof NXToyLoginResult )) {
                this.listener.onResult(nxToyResult);
            } else {
                int errorCode = nxToyResult.errorCode;
                if(errorCode == 0) {
                    NXToyLoginResult loginResult = (NXToyLoginResult)nxToyResult;
                    if(this.loginType != NXToyLoginType.LoginTypeNotLogined.getValue()) {
                        // Example: any login type other than the not-logged-in value, such as the
                        // guest value, overwrites whatever result type the server returned with 2.
                        loginResult.result.loginResultType = 2;
                    }
                }

                this.listener.onResult(nxToyResult);
            }
        }
    }
}
