/*
 * Handles the result of an email login request. On success it writes the returned identifiers into
 * the shared session. For two resolvable error codes it stores the credentials in the session as
 * temporary login info. It then always hands the result to the wrapped listener, and because that
 * call comes last, the listener sees these session writes.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;

// Stores session data on email login success and keeps the login info for resolvable errors
public class EmailLoginListener implements NXToyRequestListener {
    final NXToyAuthManager authManager;
    final String accountId;
    final String password;
    final NXToyRequestListener listener;

    public EmailLoginListener(NXToyAuthManager authManager, String accountId, String password, NXToyRequestListener listener) {
        this.authManager = authManager;
        this.accountId = accountId;
        this.password = password;
        this.listener = listener;
    }

    public void onComplete(NXToyResult result) {
        NXToySession session = NXToyAuthManager.getSessionManager(authManager).getSession();
        // Zero means success, and only then is the result cast to NXToyLoginResult, so error
        // results are never cast here.
        if (result.errorCode == 0) {
            NXToyLoginResult loginResult = (NXToyLoginResult) result;
            session.setNpsn(loginResult.result.npSN);
            session.setNPToken(loginResult.result.npToken);
            session.setUMKey(loginResult.result.umKey);
            session.setType(NXToyLoginType.LoginTypeEmail.getValue());
            // The same id is stored both as the account id and as the email id.
            session.setAccountId(accountId);
            session.setEmailId(accountId);
        }

        NXToyErrorCode errorCode = NXToyErrorCode.searchErrorCodeBigON(result.errorCode);
        // Both listed codes store the raw id, password and email login type so a later step can
        // read them back from the session; WithdrawalInfoListener, for example, adds
        // withdrawExpiresIn to this map. Any other code leaves the temp info untouched.
        switch (errorCode) {
            case USING_NPSN_USER_NEED_RESOLVE:
            case WITHDRAWAL_PROCESSING_BY_THE_USER:
                HashMap<String, Object> loginInfo = new HashMap<>();
                loginInfo.put("id", accountId);
                loginInfo.put("pw", password);
                loginInfo.put("loginType", NXToyLoginType.LoginTypeEmail.getValue());
                session.setTempUserLoginInfo(loginInfo);
                break;
            default:
                break;
        }

        // Reached on every path, after any session writes.
        listener.onComplete(result);
    }
}
