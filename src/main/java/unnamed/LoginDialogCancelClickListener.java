/*
 * Cancels email login on click: reports a code 90201 "user cancel" result tagged with the email
 * login type to the result listener, then dismisses the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXJsonUtil;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;

public class LoginDialogCancelClickListener implements View.OnClickListener {
    final NPEmailLoginDialog dialog;

    public LoginDialogCancelClickListener(NPEmailLoginDialog parent) {
        this.dialog = parent;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The same text serves as both the error text and the second message argument.
        NXToyResult result = new NXToyResult(90201, "user cancel", "user cancel");
        result.requestTag = NXToyLoginType.LoginTypeEmail.getValue();
        bundle.putString("toyresult", NXJsonUtil.toJsonString(result));
        // This call is not guarded, so a result listener must be set; it runs before dismiss.
        NPEmailLoginDialog.getResultListener(dialog).onComplete(result.errorCode, result.errorText, bundle);
        dialog.dismiss();
    }
}
