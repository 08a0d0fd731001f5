/*
 * Forwards the result of an immediate achievement increment to the listener as an NXToyResult
 * tagged IncrementAchievementImmediate, keeping the callback's code and detail and ignoring the
 * bundle.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class IncrementAchievementAuthListener implements NPAuthListener{

    public IncrementAchievementAuthListener(NPAccount a, NPListener l) {
        this.account = a;
        this.listener = l;
    }

    @Override
    public void onResult(int i, String s, Bundle b) {
        // No result is built when there is no listener; the third constructor argument is null
        // here.
        if (this.listener != null) {
            final NXToyResult nxapiResult = new NXToyResult(i, s, null);
            nxapiResult.requestTag = NXToyRequestTag.IncrementAchievementImmediate.getValue();

            this.listener.onResult(nxapiResult);
        }
    }

    final NPAccount account;
    final NPListener listener;
}
