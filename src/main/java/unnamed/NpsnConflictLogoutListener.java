/*
 * Second half of NpsnConflictListener's conflict path. After the plugin logout calls back, its
 * code, message and bundle are ignored, and the original USING_NPSN_USER result is passed
 * unchanged to the listener from NXToyAuthManager.d.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;

class NpsnConflictLogoutListener implements NPAuthListener {
    final NpsnConflictListener parent;
    final NXToyResult result;

    NpsnConflictLogoutListener(NpsnConflictListener parent, NXToyResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onResult(int i, String s, Bundle bundle) {
        NXToyAuthManager.d(parent.manager).onComplete(result);
    }
}
