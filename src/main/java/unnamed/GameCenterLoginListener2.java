/*
 * Converts the response of a GCID login request into a login result tagged as a game-center login,
 * then finishes the login through NXToyAuthManager. On success it copies npSN, npToken and terms
 * agreement into the new result. It marks the session as a game-center login, stores the gcId as
 * both GC and GPG id, and takes the display name from the auth plugin registered for that type
 * before calling handleLoginSuccess. On failure only the withdrawal expiry is copied before
 * handleLoginFailure.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;

import kr.co.callalin.android.sns.google.NPGoogleGame;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.npaccount.auth.result.NXToyLoginWithGCIDResult;
import kr.co.callalin.toy.listener.NPListener;

public class GameCenterLoginListener2 implements NXToyRequestListener {
    
    final NXToyAuthManager manager;
    final String gcId;
    final Activity activity;
    final NPListener listener;

    public GameCenterLoginListener2(NXToyAuthManager manager, String gcId, Activity activity, NPListener listener) {
        this.manager = manager;
        this.gcId = gcId;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        
        // The incoming result must be an NXToyLoginWithGCIDResult, or this cast throws
        // ClassCastException.
        NXToyLoginWithGCIDResult gcidResult = (NXToyLoginWithGCIDResult)result;
        // A new result object carries the same error code, text and detail, so the success and
        // failure handlers receive an NXToyLoginResult.
        NXToyLoginResult loginResult = new NXToyLoginResult(result.errorCode, result.errorText, result.errorDetail);
        loginResult.requestTag = NXToyRequestTag.LoginWithGameCenter.getValue();
        if (loginResult.errorCode == 0) {
            loginResult.result.npSN = gcidResult.result.npSN;
            loginResult.result.npToken = gcidResult.result.npToken;
            loginResult.result.termsAgree = gcidResult.result.termsAgree;
            NXToySession session = NXToyAuthManager.getSessionManager(manager).getSession();
            session.setType(NXToyLoginType.LoginTypeGameCenter.getValue());
            session.setGcId(this.gcId);
            session.setGpgId(this.gcId);
            // The cast assumes the plugin registered for the game-center login type is an
            // NPGoogleGame.
            NPGoogleGame googleGame = (NPGoogleGame)manager.findAuthPlugin(NXToyLoginType.LoginTypeGameCenter.getValue());
            session.setName(googleGame.getName());
            NXToyAuthManager.handleLoginSuccess(manager, this.activity, loginResult, listener);
        } else {
            loginResult.result.withdrawExpiresIn = gcidResult.result.withdrawExpiresIn;
            NXToyAuthManager.handleLoginFailure(manager, this.activity, loginResult, listener);
        }

    }
}
