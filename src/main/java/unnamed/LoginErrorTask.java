/*
 * Reports a failed login on the UI thread. It toasts the error text and code unless the code is
 * 10006, then always logs the result and calls set(true) on GameActivity.m(activity).
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.callalin.core.requestpostman.result.NXToyResult;

class LoginErrorTask implements Runnable {
    final LoginListener listener;
    final NXToyResult result;

    LoginErrorTask(LoginListener listener, NXToyResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        // Unlike EnterToyErrorTask, code 10006 skips only the toast; the log and set(true) below
        // run for every code.
        if (result.errorCode != 10006) {
            listener.activity.AndroidThunkJava_ShowToastMessage(String.format("%s (%d)", result.errorText, result.errorCode));
        }

        GameActivity.Log.debug("[Toy] Login Canceled :" + result.toString());
        GameActivity.m(listener.activity).set(true);
    }
}
