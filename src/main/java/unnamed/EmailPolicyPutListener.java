/*
 * Chains email-policy requests. When the preceding request fails, the dialog's error handler
 * receives the email switch with no message. On success, the policy manager's putEmailPolicy is
 * called with the stored address and with the dialog's email listener as the next callback.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;
import kr.co.callalin.toy.listener.NPListener;

public class EmailPolicyPutListener implements NPListener {
    final NXPAdInformationDialog dialog;
    /**
     * Address passed on to putEmailPolicy only when the preceding result has error code 0.
     */
    final String email;

    public EmailPolicyPutListener(
            NXPAdInformationDialog dialog,
            String email
    )
    {
        this.dialog = dialog;
        this.email = email;
    }

    @Override
    public void onResult(final NXToyResult result) {
        if (result.errorCode != 0) {
            NXPAdInformationDialog.handleRequestError(this.dialog, NXPAdInformationDialog.getEmailSwitch(this.dialog), null);
        } else {
            NXPAdInformationDialog.getPolicyManager(this.dialog).putEmailPolicy(this.email, NXPAdInformationDialog.getEmailListener(this.dialog));
        }
    }
}
