/*
 * Records a completed account login in the current session, then hands the unchanged result to the
 * wrapped request listener. On success the session gets npSN, token, UM key, login type and email
 * id, and NPMapWrapper also receives the npSN as text. The account id is kept only for email, NX
 * com and NX one-id logins. When the error code maps to pending account resolution or a withdrawal
 * in progress, the id, password and login type are saved as temporary login info.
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
import kr.co.callalin.npaccount.stats.NPMapWrapper;

public class LoginResultListener2 implements NXToyRequestListener {
    
    final NXToyAuthManager manager;
    final int loginType;
    final String emailId;
    final String accountId;
    final String password;
    final NXToyRequestListener listener;

    public LoginResultListener2(NXToyAuthManager manager, int loginType, String emailId, String accountId, String password, NXToyRequestListener reqListener) {
        this.manager = manager;
        this.loginType = loginType;
        this.emailId = emailId;
        this.accountId = accountId;
        this.password = password;
        this.listener = reqListener;
    }

    @Override
    public void onComplete(NXToyResult result) {

        NXToySession session = NXToyAuthManager.getSessionManager(manager).getSession();

        if (result.errorCode == 0) {
            // The cast requires the request to have produced an NXToyLoginResult.
            NXToyLoginResult.ResultSet resultSet = ((NXToyLoginResult) result).result;
            session.setNpsn(resultSet.npSN);
            NPMapWrapper.setNpsn(String.valueOf(resultSet.npSN));
            session.setNPToken(resultSet.npToken);
            session.setUMKey(resultSet.umKey);
            session.setType(this.loginType);
            session.setEmailId(this.emailId);
            // For other login types any account id already in the session is left untouched.
            switch (NXToyLoginType.searchLoginTypeBigON(this.loginType)) {
            case LoginTypeEmail:
            case LoginTypeNXCom:
            case LoginTypeNXOneId:
                session.setAccountId(this.accountId);
                break;
            }
        }

        switch(NXToyErrorCode.searchErrorCodeBigON(result.errorCode)) {
        case USING_NPSN_USER_NEED_RESOLVE:
        case WITHDRAWAL_PROCESSING_BY_THE_USER:
            HashMap tmpParams = new HashMap();
            // The keys differ from the GCID listener's: id and pw here instead of gcId, with
            // loginType stored as the raw int.
            tmpParams.put("id", this.accountId);
            tmpParams.put("pw", this.password);
            tmpParams.put("loginType", this.loginType);
            session.setTempUserLoginInfo(tmpParams);
        }

        // The wrapped listener runs after the session has been updated, on both success and
        // failure.
        this.listener.onComplete(result);

    }
}
