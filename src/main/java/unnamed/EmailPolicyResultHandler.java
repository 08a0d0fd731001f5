/*
 * Applies the server's answer for the email-collection policy. Errors go to the dialog's error
 * handler together with the email switch. On success it lowers the busy count, re-enables the
 * email switch, copies the subscription value onto the email terms policy, redraws the switch and
 * shows a confirmation built from a localized on/off string.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.result.NXToyEmailPolicyResult;
import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;
import kr.co.callalin.toy.listener.NPListener;

public class EmailPolicyResultHandler implements NPListener {
    final NXPAdInformationDialog dialog;

    public EmailPolicyResultHandler(final NXPAdInformationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(final NXToyResult result) {
        NXLog.debug("validate policy result : " + result.toString());
        if (result.errorCode != 0) {
            NXPAdInformationDialog.handleRequestError(this.dialog, NXPAdInformationDialog.getEmailSwitch(this.dialog), result.errorText);
        } else {
            NXPAdInformationDialog.decrementBusyCount(this.dialog);
            // Re-enabled only on success; on error the switch state is left to handleRequestError.
            NXPAdInformationDialog.getEmailSwitch(this.dialog).setEnabled(true);

            // The cast requires that this handler is attached only to the email-policy request.
            int isSubscription = ((NXToyEmailPolicyResult)result).result.isSubscription;
            boolean enabled = isSubscription == 1;
            // The status is the raw subscription value, so any value other than 1 shows as off: 0
            // and 2 both give the off text and the off image.
            int status = isSubscription;

            NXPAdInformationDialog.getEmailTermsPolicy(this.dialog).setStatus(status);
            final String pushState = enabled ? NXPAdInformationDialog.getLocalizedString(this.dialog, R.string.npres_email_receive_on) : NXPAdInformationDialog.getLocalizedString(this.dialog, R.string.npres_email_receive_off);

            if (NXPAdInformationDialog.getProgressDialogForPushLayout(this.dialog).isShowing()) {
                NXPAdInformationDialog.getProgressDialogForNightLayout(this.dialog).dismiss();
            }

            NXPAdInformationDialog.setSwitchImage(this.dialog, NXPAdInformationDialog.getEmailSwitch(this.dialog).getId(), status == 1);

            final String title = NXPAdInformationDialog.buildSmsMessage(this.dialog, result.errorCode, pushState, "");

            NXPAdInformationDialog.showConfirmDialog(this.dialog, title, null, null);
        }
    }
}
