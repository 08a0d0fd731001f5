/*
 * Accepts auth callbacks and does nothing with them, letting callers that require an
 * NPAuthListener run without reporting any outcome.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.NPAccount;

public class NoOpAuthListener implements NPAuthListener {
    final NPAccount account;

    public NoOpAuthListener(NPAccount account) {
        this.account = account;
    }

    @Override
    public void onResult(int code, String detail, Bundle data) {
        // NO-OP
    }
}
