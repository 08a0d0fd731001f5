/*
 * Reports screen capture outcomes to the listener, but only failures: a nonzero code becomes an
 * NXToyResult tagged ScreenCapture, with the detail string used for both text arguments.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class ScreenCaptureAuthListener implements NPAuthListener {

    public ScreenCaptureAuthListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void onResult(int i, String s, Bundle bundle) {
        // Only failures are reported
        if (i != 0) {
            // A success (code 0) sends nothing, so callers cannot wait on this listener for a
            // completion signal; nothing is sent either when no listener exists.
            if (this.listener != null) {
                this.listener.onResult(
                    new NXToyResult(
                        i,
                        s,
                        s,
                        NXToyRequestTag.ScreenCapture.getValue()
                    )
                );
            } // if (this.listener != null)
        } // if (i != 0)
    } // public void onResult()

    final NPAccount account;
    final NPListener listener;
}
