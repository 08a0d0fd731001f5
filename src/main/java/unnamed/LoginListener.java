/*
 * Handles a login result. It first passes the code and its auth-crash status to GameActivity.a and
 * c. On success it fetches user info, then calls npAccount.gcmInit with the activity and
 * GameActivity.n(activity). An auth-crash error is logged and gets set(true) on m(activity); any
 * other error goes to LoginErrorTask on the UI thread.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.listener.NPListener;

public class LoginListener implements NPListener {

    final GameActivity activity;

    public LoginListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(NXToyResult nxToyResult) {
        GameActivity.a(this.activity, nxToyResult.errorCode);
        GameActivity.c(this.activity, this.activity.npAccount.isAuthCrashError(nxToyResult.errorCode));

        if (nxToyResult.errorCode == 0) {
            GameActivity.Log.debug("[Toy] Login Success");
            this.activity.AndroidThunkJava_Toy_GetUserInfo();

            GameActivity.Log.debug("[Toy] gcmInit Login Success");
            this.activity.npAccount.gcmInit(this.activity, GameActivity.n(this.activity));
        } else if (activity.npAccount.isAuthCrashError(nxToyResult.errorCode)) {
            GameActivity.Log.debug(String.format("[Toy] EnterToy isAuthCrashError (%d)", nxToyResult.errorCode));
            GameActivity.m(this.activity).set(true);
        } else {
            // The toast and set(true) for ordinary failures happen later, when the UI thread runs
            // LoginErrorTask.
            activity.runOnUiThread(new LoginErrorTask(this, nxToyResult));
        }
    }
}
