/*
 * Forwards an immediate score submission callback to the listener as an NXToyResult tagged
 * SubmitScoreImmediate with the callback's code and detail.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class SubmitScoreAuthListener implements NPAuthListener {
    public SubmitScoreAuthListener(NPAccount a, NPListener l) {
        this.account = a;
        this.listener = l;
    }

    @Override
    public void onResult(int i, String s, Bundle b) {
        // Nothing is built or sent without a listener; the bundle is ignored and the third
        // argument is null.
        if (this.listener != null) {
            final NXToyResult nxapiResult = new NXToyResult(i, s, null);
            nxapiResult.requestTag = NXToyRequestTag.SubmitScoreImmediate.getValue();

            this.listener.onResult(nxapiResult);
        }
    }

    final NPAccount account;
    final NPListener listener;
}
