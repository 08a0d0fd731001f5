/*
 * Handles the reply to a password-reset request. The progress dialog is dismissed first; code 0
 * opens the success dialog for the requested email, and any other code shows the server's error
 * text.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.email.ui.NPEmailResetPasswordDialog;

public class ResetPasswordRequestListener implements NXToyRequestListener {
    final NPEmailResetPasswordDialog dialog;
    final String email;

    public ResetPasswordRequestListener(NPEmailResetPasswordDialog parent, String id) {
        dialog = parent;
        email = id;
    }

    @Override
    public void onComplete(NXToyResult result) {
        NPEmailResetPasswordDialog.getProgressDialog(dialog).dismiss();
        // Only code 0 counts as success; every nonzero code, negative ones included, goes to the
        // message path.
        if (result.errorCode == 0) {
            NPEmailResetPasswordDialog.invokeOpenSuccessDialog(dialog, email);
        } else {
            NPEmailResetPasswordDialog.invokeShowMessage(dialog, result.errorText);
        }
    }
}
