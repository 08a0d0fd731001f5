/*
 * Handles the reply to an email sign-up request. It dismisses the loading dialog first. Code 0
 * reports the session and result to the result listener and closes the dialog, and three
 * account-state error codes report the result alone and also close it. Every other code shows the
 * error text and leaves the dialog open for another try.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXJsonUtil;

import kr.co.callalin.android.sns.email.ui.NPEmailSignUpDialog;

public class SignUpRequestListener implements NXToyRequestListener {
    final NPEmailSignUpDialog dialog;

    public SignUpRequestListener(NPEmailSignUpDialog parent) {
        dialog = parent;
    }

    @Override
    public void onComplete(NXToyResult result) {
        NPEmailSignUpDialog.getLoadingDialog(dialog).dismiss();
        Bundle bundle = new Bundle();
        int errorCode = result.errorCode;
        String errorText = result.errorText;
        // Success is the only path that adds the session to the bundle.
        if (errorCode == 0) {
            // The session is serialized with NXJsonUtil, like the result on the next line.
            bundle.putString("toysession", NXJsonUtil.toJsonString(NPEmailSignUpDialog.getSession(dialog)));
            bundle.putString("toyresult", NXJsonUtil.toJsonString(result));
            NPEmailSignUpDialog.getResultListener(dialog).onComplete(errorCode, errorText, bundle);
            dialog.dismiss();
        } else if (errorCode == NXToyErrorCode.WITHDRAWAL_PROCESSING_BY_THE_USER.getCode() || errorCode == NXToyErrorCode.USING_NPSN_USER_NEED_RESOLVE.getCode() || errorCode == NXToyErrorCode.USING_NPSN_USER.getCode()) {
            bundle.putString("toyresult", NXJsonUtil.toJsonString(result));
            NPEmailSignUpDialog.getResultListener(dialog).onComplete(result.errorCode, result.errorText, bundle);
            dialog.dismiss();
        } else {
            // Remaining codes keep the dialog open; the result listener is not called.
            NPEmailSignUpDialog.callShowMessage(dialog, result.errorText);
        }
    }
}
