/*
 * Stores the outcome of a GCID login request in the current session, then passes the unchanged
 * result to the wrapped request listener. On success the session receives the npSN, the token, an
 * empty UM key and the game-center login type. When the error code maps to pending account
 * resolution or a withdrawal in progress, the gcId and login type are also saved as temporary
 * login info.
 */
package unnamed;

import android.util.Log;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginWithGCIDResult;

public class GcidLoginResultListener implements NXToyRequestListener {
    
    final NXToyAuthManager manager;
    final String gcId;
    final NXToyRequestListener listener;

    public GcidLoginResultListener(NXToyAuthManager manager, String gcId, NXToyRequestListener reqListener) {
        this.manager = manager;
        this.gcId = gcId;
        this.listener = reqListener;
    }

    @Override
    public void onComplete(NXToyResult result) {

        NXToySession session = NXToyAuthManager.getSessionManager(manager).getSession();

        if (result.errorCode == 0) {
            Log.d("log", "loginWithGcidRequest result:" + result.toString());
            NXToyLoginWithGCIDResult.ResultSet resultSet = ((NXToyLoginWithGCIDResult) result).result;
            session.setNpsn(resultSet.npSN);
            session.setNPToken(resultSet.npToken);
            // An empty UM key replaces any value left in the session by an earlier login.
            session.setUMKey("");
            session.setType(NXToyLoginType.LoginTypeGameCenter.getValue());
        }

        // Keep the login info so the pending account state can be resolved later
        switch(NXToyErrorCode.searchErrorCodeBigON(result.errorCode)) {
        case USING_NPSN_USER_NEED_RESOLVE:
        case WITHDRAWAL_PROCESSING_BY_THE_USER:
            HashMap tempLoginInfo = new HashMap();
            tempLoginInfo.put("gcId", this.gcId);
            tempLoginInfo.put("loginType", NXToyLoginType.LoginTypeGameCenter.getValue());
            session.setTempUserLoginInfo(tempLoginInfo);
        }

        // The wrapped listener is called only after the session updates, so it sees the stored
        // npSN, token and temporary login info.
        this.listener.onComplete(result);

    }
}
