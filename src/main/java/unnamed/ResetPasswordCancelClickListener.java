/*
 * Cancels password reset on click: reports a code 90201 "user cancel" result tagged with the email
 * login type to the reset dialog's result listener, then dismisses the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXJsonUtil;

import kr.co.callalin.android.sns.email.ui.NPEmailResetPasswordDialog;

public class ResetPasswordCancelClickListener implements View.OnClickListener {
    final NPEmailResetPasswordDialog dialog;

    public ResetPasswordCancelClickListener(NPEmailResetPasswordDialog parent) {
        this.dialog = parent;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        NXToyResult result = new NXToyResult(90201, "user cancel", "user cancel");
        result.requestTag = NXToyLoginType.LoginTypeEmail.getValue();
        bundle.putString("toyresult", NXJsonUtil.toJsonString(result));
        // This call is not guarded, so the reset dialog must have a result listener; the listener
        // is notified before dismiss.
        NPEmailResetPasswordDialog.getResultListener(dialog).onComplete(result.errorCode, result.errorText, bundle);
        dialog.dismiss();
    }
}
