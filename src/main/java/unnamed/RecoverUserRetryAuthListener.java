/*
 * Sends a recovery-cancelled result to the NPListener of RecoverUserRetryListener once the auth
 * manager call started by that listener answers. The code, message and bundle it receives are not
 * used. The result is RECOVERY_USER_CANCELED in every case, tagged RecoverUser, with the localized
 * recovery-cancel message.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;

class RecoverUserRetryAuthListener implements NPAuthListener {
    final RecoverUserRetryListener parent;

    RecoverUserRetryAuthListener(RecoverUserRetryListener recoverUserRetryListener) {
        this.parent = recoverUserRetryListener;
    }

    public void onResult(int result, String msg, Bundle data) {
        NXToyResult nxToyResult = new NXToyResult(NXToyErrorCode.RECOVERY_USER_CANCELED.getCode(), NXToyAuthManager.b(this.parent.authManager).getString(R.string.npres_withdrawal_recover_cancel_message), "", NXToyRequestTag.RecoverUser.getValue());
        this.parent.listener.onResult(nxToyResult);
    }
}
