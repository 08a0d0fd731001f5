/*
 * Finishes a game-center recovery request by relabelling the result with the game-center login
 * tag, copying the returned NPSN and token into the session held by the session manager singleton,
 * and passing the same result to the wrapped callback. The parent click listener supplies the auth
 * manager whose h and k values fill in the session type and the two ID fields.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.session.model.NXToySession;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;

class GameCenterRecoverResultListener implements NXToyRequestListener {

    final RecoverUserClickListener parent;
    final NXToyRequestListener callback;
    GameCenterRecoverResultListener(RecoverUserClickListener parent, NXToyRequestListener callback) {
        this.parent = parent;
        this.callback = callback;
    }

    public void onComplete(NXToyResult nxToyResult) {
        // The tag is overwritten before forwarding, so the downstream callback sees this as a
        // game-center login result rather than a recovery result.
        nxToyResult.requestTag = NXToyRequestTag.LoginWithGameCenter.getValue();
        NXToyLoginResult.ResultSet resultSet = ((NXToyLoginResult)nxToyResult).result;
        NXToySession session = NXToySessionManager.getInstance().getSession();
        session.setNpsn(resultSet.npSN);
        session.setNPToken(resultSet.npToken);
        // An empty UM key is stored here, while the ID/password recovery path in
        // RecoverUserResultListener copies one from the response.
        session.setUMKey("");
        session.setType(NXToyAuthManager.h(this.parent.authManager));
        session.setGcId(NXToyAuthManager.k(this.parent.authManager));
        session.setGpgId(NXToyAuthManager.k(this.parent.authManager));
        this.callback.onComplete(nxToyResult);
    }
}
