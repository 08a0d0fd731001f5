/*
 * Cancels from the reset-success dialog. When a result listener is set, it first gets a code 90201
 * "user cancel" result tagged with the email login type. The dialog is dismissed either way.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXJsonUtil;

import kr.co.callalin.android.sns.email.ui.NPEmailResetPasswordSuccessDialog;

public class ResetPasswordSuccessCancelClickListener implements View.OnClickListener {
    final NPEmailResetPasswordSuccessDialog dialog;

    public ResetPasswordSuccessCancelClickListener(NPEmailResetPasswordSuccessDialog parent) {
        this.dialog = parent;
    }

    @Override
    public void onClick(View view) {
        // Unlike the other cancel listeners, this one checks for a result listener, so having none
        // is allowed.
        if (NPEmailResetPasswordSuccessDialog.getResultListener(dialog) != null) {
            Bundle bundle = new Bundle();
            NXToyResult result = new NXToyResult(90201, "user cancel", "user cancel");
            result.requestTag = NXToyLoginType.LoginTypeEmail.getValue();
            bundle.putString("toyresult", NXJsonUtil.toJsonString(result));
            NPEmailResetPasswordSuccessDialog.getResultListener(dialog).onComplete(result.errorCode, result.errorText, bundle);
        }
        // Dismissal is outside the check, so the dialog closes even when no one is notified.
        dialog.dismiss();
    }
}
