/*
 * Runs after an earlier request completes. On failure it only reports the result to the listener.
 * On success it logs out the social sign-in plugins other than the one about to be used, then
 * starts a new login through the auth manager with the stored activity, login type, user ID and
 * password. Each plugin is looked up by its login-type value through findAuthPlugin and cast to
 * its concrete class. The original listener is handed to that login call.
 */
package unnamed;

import android.app.Activity;

import com.callalin.android.NPNexonCom;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.android.sns.google.NPGoogleSignIn;
import kr.co.callalin.android.sns.naver.NPNaverChannel;
import kr.co.callalin.android.sns.twitter.NPTwitter;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

public class LogoutOtherPluginsListener implements NXToyRequestListener {

    final Activity activity;
    final NXToyAuthManager authManager;
    final NPListener listener;
    final int loginType;
    final String userId;
    final String password;

    public LogoutOtherPluginsListener(NXToyAuthManager authManager,
                                      NPListener listener,
                                      int loginType,
                                      Activity activity,
                                      String userId,
                                      String password) {
        this.authManager = authManager;
        this.listener = listener;
        this.loginType = loginType;
        this.activity = activity;
        this.userId = userId;
        this.password = password;
    }

    public void onComplete(NXToyResult nxToyResult) {
        int errorCode = nxToyResult.errorCode;
        // Any non-zero error code stops here, so no logouts and no new login are attempted.
        if(errorCode != 0) {
            if(this.listener != null) {
                this.listener.onResult(nxToyResult);
            }
        } else {
            NPNexonCom nexover = (NPNexonCom)this.authManager.findAuthPlugin(NXToyLoginType.LoginTypeNXCom.getValue());
            NPNaverChannel newChannel = (NPNaverChannel)this.authManager.findAuthPlugin(NXToyLoginType.LoginTypeNaverChannel.getValue());
            NPGoogleSignIn google = (NPGoogleSignIn)this.authManager.findAuthPlugin(NXToyLoginType.LoginTypeGoogle.getValue());
            NPTwitter twitter = (NPTwitter)this.authManager.findAuthPlugin(NXToyLoginType.LoginTypeTwitter.getValue());
            NPFacebook facebook = (NPFacebook)this.authManager.findAuthPlugin(NXToyLoginType.LoginTypeFaceBook.getValue());


            // The Naver channel plugin is logged out based on the auth manager's current login
            // type (either channel or plain Naver), not on the loginType requested for the new
            // login.
            if(this.authManager.getLoginType() == NXToyLoginType.LoginTypeNaverChannel.getValue()
                    || this.authManager.getLoginType() == NXToyLoginType.LoginTypeNaver.getValue()) {
                newChannel.logout(NXToyAuthManager.c(this.authManager), null);
            }

            // Each remaining plugin is logged out only if it was found and is not the one the new
            // login will use. For example, a new Google login keeps the Google plugin signed in
            // while Facebook and Twitter are logged out.
            if(facebook != null && this.loginType != NXToyLoginType.LoginTypeFaceBook.getValue()) {
                facebook.logout(NXToyAuthManager.c(this.authManager), null);
            }

            if(google != null && this.loginType != NXToyLoginType.LoginTypeGoogle.getValue()) {
                google.logout(NXToyAuthManager.c(this.authManager), null);
            }

            if(twitter != null && this.loginType != NXToyLoginType.LoginTypeTwitter.getValue()) {
                twitter.logout(NXToyAuthManager.c(this.authManager), null);
            }

            // j is called on the auth manager before the new login is started through a(...),
            // which receives the original listener and the stored credentials.
            NXToyAuthManager.j(this.authManager);
            NXToyAuthManager.a(this.authManager, this.activity, this.loginType, this.userId, this.password, this.listener);

        }
    }
}
