/*
 * Passes the outcome of an immediate achievement step update to the listener as an NXToyResult
 * tagged SetStepsAchievementImmediate, keeping the callback's code and detail.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class SetStepsAchievementAuthListener implements NPAuthListener {
    final NPAccount account;
    final NPListener listener;

    public SetStepsAchievementAuthListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode, String resultDetail, Bundle bundle) {
        // Skipped entirely when no listener was given; the bundle is never read, and the third
        // result argument is null.
        if (this.listener != null) {
            final NXToyResult result = new NXToyResult(resultCode, resultDetail, null);
            result.requestTag = NXToyRequestTag.SetStepsAchievementImmediate.getValue();

            this.listener.onResult(result);
        }
    }
}
