/*
 * Converts the outcome of a login request into an NXToyLoginResult for the caller's listener. On
 * errorCode 0 it records the session type through NXToyAuthManager.a, saves the session and builds
 * a success result carrying the session's npsn. GameCenter logins with NXToyAuthManager.e true
 * take an extra NXToyAuthManager.b step through DeferredLoginListener first. On any other code it
 * builds a failure result. For Twitter, FaceBook, Google and GameCenter sessions it logs the
 * provider out before a logout listener delivers that result through NXToyAuthManager.b.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginResultHandler implements NPListener {
    final NXToyAuthManager manager;
    final Activity activity;
    final NPListener listener;

    public LoginResultHandler(NXToyAuthManager authManager, Activity activity, NPListener listener) {
        super();
        this.manager = authManager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResult(NXToyResult result) {
        if(result.errorCode == 0) {
            // The session is read after the request completes, so its type and npsn reflect the
            // login just finished.
            NXToySession session = NXToyAuthManager.a(manager).getSession();
            NXToyAuthManager.a(manager, NXToyAuthManager.c(manager), session.getType());
            NXToyAuthManager.a(manager).save();

            NXToyLoginResult loginResult = new NXToyLoginResult(0, NXToyAuthManager.b(manager).getString(R.string.npres_loginsuccess));
            loginResult.result.npSN = session.getNpsn();
            // requestTag comes from manager.getLoginType() rather than the session type, in both
            // branches.
            loginResult.requestTag = NXToyRequestTag.convertLoginTypeToRequestTag(manager.getLoginType());

            if(manager.getLoginType() == NXToyLoginType.LoginTypeGameCenter.getValue() && NXToyAuthManager.e(manager) == true) {
                // The success result is parked in DeferredLoginListener and delivered only when
                // the NXToyAuthManager.b step calls back, whatever that step reports.
                NXToyAuthManager.b(manager, activity, new DeferredLoginListener( this, loginResult));
            } else {
                NXToyAuthManager.a(manager, activity, (NXToyResult) loginResult, listener);
            }
        } else {
            // The failure branch chooses its cleanup by the stored session's type, not by the
            // requested login type.
            int type = NXToyAuthManager.a(manager).getSession().getType();
            // Every failure is reported as LOGIN_USER_CANCELED with the failed text, regardless of
            // the incoming errorCode.
            NXToyLoginResult loginResult = new NXToyLoginResult(NXToyErrorCode.LOGIN_USER_CANCELED.getCode(),
                    NXToyAuthManager.b(manager).getString(R.string.npres_loginfailed));
            loginResult.requestTag = NXToyRequestTag.convertLoginTypeToRequestTag(manager.getLoginType());

            switch(NXToyLoginType.searchLoginTypeBigON(type)) {
                case LoginTypeTwitter:
                case LoginTypeFaceBook:
                case LoginTypeGoogle:
                    NPAuthPlugin plugin = manager.findAuthPlugin(type);
                    // When findAuthPlugin returns null, no logout runs and this branch delivers no
                    // result.
                    if(plugin != null) {
                        plugin.logout(NXToyAuthManager.c(manager), new LogoutDeliverListener( this, loginResult));
                    }
                    break;

                case LoginTypeGameCenter:
                    // GameCenter sessions log out through the object returned by
                    // NXToyAuthManager.f; GoogleGameLogoutListener delivers the result after that
                    // callback.
                    NXToyAuthManager.f(manager).logout(NXToyAuthManager.c(manager), new GoogleGameLogoutListener( this, loginResult));
                    break;

                default:
                    // Other session types skip provider logout and deliver at once.
                    NXToyAuthManager.b(manager, activity, loginResult, listener);
                    break;
            }
        }
    }
}
