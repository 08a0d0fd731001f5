/*
 * Passes every result on to the wrapped listener. For a login result carrying the
 * withdrawal-in-progress error, it first adds withdrawExpiresIn to the temporary login info in the
 * session. EmailLoginListener stores that temporary info for this same error code.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

// Extract withdrawal info from login result
public class WithdrawalInfoListener implements NPListener {
    final NXToyAuthManager authManager;
    final NPListener listener;

    public WithdrawalInfoListener(NXToyAuthManager authManager, NPListener listener) {
        this.authManager = authManager;
        this.listener = listener;
    }

    public void onResult(NXToyResult result) {
        // The type test matches on the class name text, so any result whose class name contains
        // NXToyLoginResult counts; all others are forwarded untouched.
        if (!result.getClass().toString().contains("NXToyLoginResult")) {
            listener.onResult(result);
        } else if (result.errorCode == NXToyErrorCode.WITHDRAWAL_PROCESSING_BY_THE_USER.getCode()) {
            NXToyLoginResult loginResult = (NXToyLoginResult) result;
            NXToySession session = NXToyAuthManager.getSessionManager(authManager).getSession();
            // If no temp info was stored, the expiry is dropped and the result is still forwarded.
            if (session.getTempUserLoginInfo() != null) {
                session.getTempUserLoginInfo().put("withdrawExpiresIn", loginResult.result.withdrawExpiresIn);
            }
            listener.onResult(result);
        } else {
            listener.onResult(result);
        }
    }
}
