/*
 * Auth callback that discards every result; it fits calls that need an NPAuthListener where the
 * outcome does not matter.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.NPAccount;

public class IgnoringAuthListener implements NPAuthListener {
    final NPAccount account;

    public IgnoringAuthListener(NPAccount account) {
        this.account = account;
    }

    @Override
    public void onResult(int code, String detail, Bundle data) {
    }
}
