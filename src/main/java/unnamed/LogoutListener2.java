/*
 * Logout result handler. It records the error code and the auth-crash check on the activity
 * through GameActivity.a, c and u, then logs or shows a toast depending on the outcome. Last, it
 * sets the flag from GameActivity.m to true whatever the result.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.listener.NPListener;

public class LogoutListener2 implements NPListener {
    final GameActivity activity;

    public LogoutListener2(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(NXToyResult nxToyResult) {
        GameActivity.a(this.activity, nxToyResult.errorCode);
        GameActivity.c(this.activity, this.activity.npAccount.isAuthCrashError(nxToyResult.errorCode));
        GameActivity.u(this.activity);
        if (nxToyResult.errorCode == 0) {
            GameActivity.Log.debug("[Toy] logout - " + nxToyResult.toString());
        } else if (this.activity.npAccount.isAuthCrashError(nxToyResult.errorCode)) {
            GameActivity.Log.debug("[Toy] logout isAuthCrashError " + nxToyResult.errorCode);
        } else {
            // Code 10006 is logged as a failure without a toast; other codes show "errorText
            // (errorCode)".
            if (nxToyResult.errorCode != 10006) {
                this.activity.AndroidThunkJava_ShowToastMessage(String.format("%s (%d)", nxToyResult.errorText, nxToyResult.errorCode));
            }
            GameActivity.Log.debug("[Toy] logout fail");
        }
        // This line runs on every path, failures included.
        GameActivity.m(this.activity).set(true);
    }
}
