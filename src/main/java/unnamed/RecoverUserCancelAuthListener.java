/*
 * Reports a cancelled account recovery once the auth manager call started by
 * RecoverUserCancelListener answers. Whatever code it receives, it builds a RECOVERY_USER_CANCELED
 * result tagged RecoverUser, with the localized recovery-cancel message from resources, and sends
 * it to the parent's listener.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;

class RecoverUserCancelAuthListener implements NPAuthListener {

    final RecoverUserCancelListener parent;

    RecoverUserCancelAuthListener(RecoverUserCancelListener recoverUserCancelListener) {
        this.parent = recoverUserCancelListener;
    }
    public void onResult(int result, String msg, Bundle data) {
        NXToyResult nxToyResult = new NXToyResult(NXToyErrorCode.RECOVERY_USER_CANCELED.getCode(), NXToyAuthManager.b(this.parent.authManager).getString(R.string.npres_withdrawal_recover_cancel_message), "", NXToyRequestTag.RecoverUser.getValue());
        this.parent.listener.onResult(nxToyResult);
    }
}
