/*
 * Applies the server's answer for the phone-number collection policy. Errors pass their server
 * text to the dialog's error handler together with the phone switch. On success it lowers the busy
 * count, re-enables the phone switch, stores the subscription value on the phone terms policy,
 * redraws the switch and shows a confirmation built from a localized on or off success string.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.result.NXToyPhoneNumberPolicyResult;
import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;
import kr.co.callalin.toy.listener.NPListener;

public class PhonePolicyResultHandler implements NPListener {
    final NXPAdInformationDialog dialog;

    public PhonePolicyResultHandler(final NXPAdInformationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(final NXToyResult result) {
        NXLog.debug("validate policy result : " + result.toString());
        if (result.errorCode != 0) {
            NXPAdInformationDialog.handleRequestError(this.dialog, NXPAdInformationDialog.getPhoneSwitch(this.dialog), result.errorText);
        } else {
            NXPAdInformationDialog.decrementBusyCount(this.dialog);
            NXPAdInformationDialog.getPhoneSwitch(this.dialog).setEnabled(true);

            // The cast requires that this handler is attached only to the phone-number policy
            // request.
            int isSubscription = ((NXToyPhoneNumberPolicyResult)result).result.isSubscription;
            // Only 1 counts as subscribed. Any other value, such as 0, gives the off message and
            // the off image but is still stored unchanged as the status.
            boolean isSubscribed = isSubscription == 1;

            NXPAdInformationDialog.getPhoneTermsPolicy(this.dialog).setStatus(isSubscription);
            final String pushState = isSubscribed ? NXPAdInformationDialog.getLocalizedString(this.dialog, R.string.npres_phone_collect_on_success) : NXPAdInformationDialog.getLocalizedString(this.dialog, R.string.npres_phone_collect_off_success);

            if (NXPAdInformationDialog.getProgressDialogForPushSwitch(this.dialog).isShowing()) {
                NXPAdInformationDialog.getProgressDialogForNightSwitch(this.dialog).dismiss();
            }

            NXPAdInformationDialog.setSwitchImage(this.dialog, NXPAdInformationDialog.getPhoneSwitch(this.dialog).getId(), isSubscribed == true);

            final String title = NXPAdInformationDialog.buildSmsMessage(this.dialog, result.errorCode, pushState, "");

            NXPAdInformationDialog.showConfirmDialog(this.dialog, title, null, null);
        }
    }
}
