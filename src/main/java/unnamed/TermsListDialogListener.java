/*
 * Receives a terms-list result. On success it shows the terms dialog on the UI thread through
 * TermsDialogShowTask; on failure it passes the error result to the listener.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyTermsListResult;
import kr.co.callalin.npaccount.terms.impl.NXPTermsV2;
import kr.co.callalin.toy.listener.NPListener;

public class TermsListDialogListener implements NPListener {

    final NXPTermsV2 termsV2;
    final NPListener listener;
    final Activity activity;

    public TermsListDialogListener(NXPTermsV2 termsV2, NPListener listener, Activity activity) {
        this.termsV2 = termsV2;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onResult(NXToyResult result) {

        // A failure returns early only when a listener exists; with a null listener, the error
        // result goes on to the cast below.
        if (result.errorCode != 0 && this.listener != null) {
            this.listener.onResult(result);
            return;
        }

        NXToyTermsListResult rst = (NXToyTermsListResult) result;

        // The dialog has to be built on the main thread, and this callback may arrive on another
        // thread.
        this.activity.runOnUiThread(new TermsDialogShowTask(this, rst));
        return;
    }
}
