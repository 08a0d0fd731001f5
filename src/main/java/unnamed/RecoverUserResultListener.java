/*
 * Completes the ID/password recovery request. On success it copies the NPSN, NP token and UM key
 * from the login result into the auth manager's session and sets the session type from h. It then
 * forwards the result to the next listener, which in RecoverUserClickListener is a
 * RequestTagListener. A failed result is forwarded without touching the session.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;

class RecoverUserResultListener implements NXToyRequestListener {

    final RecoverUserClickListener parent;
    final NXToyRequestListener callback;
    RecoverUserResultListener(RecoverUserClickListener recoverUserClickListener, NXToyRequestListener callback) {
        this.parent = recoverUserClickListener;
        this.callback = callback;
    }

    public void onComplete(NXToyResult nxToyResult) {
        if(nxToyResult.errorCode == 0) {
            NXToyLoginResult.ResultSet resultSet = ((NXToyLoginResult)nxToyResult).result;
            NXToySession session = NXToyAuthManager.a(this.parent.authManager).getSession();
            session.setNpsn(resultSet.npSN);
            session.setNPToken(resultSet.npToken);
            session.setUMKey(resultSet.umKey);
            session.setType(NXToyAuthManager.h(this.parent.authManager));
        }

        callback.onComplete(nxToyResult);
    }
}
