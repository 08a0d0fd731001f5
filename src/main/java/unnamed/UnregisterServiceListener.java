/*
 * Handles the result of unregistering from the account service. Every result passes its code and
 * auth-crash status to GameActivity.a and c and calls GameActivity.u. It then logs by outcome and
 * toasts the error text for ordinary failures other than code 10006. Every path ends with
 * set(true) on m(activity).
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.listener.NPListener;

public class UnregisterServiceListener implements NPListener {
    final GameActivity activity;

    public UnregisterServiceListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(NXToyResult nxToyResult) {
        GameActivity.a(this.activity, nxToyResult.errorCode);
        GameActivity.c(this.activity, this.activity.npAccount.isAuthCrashError(nxToyResult.errorCode));
        // Called before the outcome is checked, so it runs on success and failure alike.
        GameActivity.u(this.activity);

        if (nxToyResult.errorCode == 0) {
            GameActivity.Log.debug("[Toy] unregisterService - " + nxToyResult.toString());
        } else if (this.activity.npAccount.isAuthCrashError(nxToyResult.errorCode)) {
            GameActivity.Log.debug("[Toy] unregisterService isAuthCrashError " + nxToyResult.errorCode);
        } else {
            if (nxToyResult.errorCode != 10006) {
                // The toast is shown straight from onResult, not posted through runOnUiThread as
                // in the login and entry listeners.
                activity.AndroidThunkJava_ShowToastMessage(String.format("%s (%d)", nxToyResult.errorText, nxToyResult.errorCode));
            }

            GameActivity.Log.debug("[Toy] unregisterService fail");
        }

        GameActivity.m(this.activity).set(true);
    }
}
