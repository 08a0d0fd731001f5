/*
 * Reports a failed account entry on the UI thread. Unless the code is 10006 or -9, it toasts the
 * error text with its code, logs the result and calls set(true) on GameActivity.m(activity).
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.callalin.core.requestpostman.result.NXToyResult;

class EnterToyErrorTask implements Runnable {
    final EnterToyListener2 listener;
    final NXToyResult result;

    EnterToyErrorTask(EnterToyListener2 listener, NXToyResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        // Both excluded codes skip the whole block, including set(true). For -9, EnterToyListener2
        // has already fired the server-examination placement.
        if (result.errorCode != 10006 && result.errorCode != -9) {
            listener.activity.AndroidThunkJava_ShowToastMessage(String.format("%s (%d)", result.errorText, result.errorCode));

            GameActivity.Log.debug("[Toy] EnterToy Canceled :" + result.toString());
            GameActivity.m(listener.activity).set(true);
        }
    }
}
