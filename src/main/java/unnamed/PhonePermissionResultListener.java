/*
 * Handles the result of a phone-number check. A failure to read the phone number gets a localized
 * explanation, while other errors pass their server text; both go to the dialog's error handler
 * with the phone switch. On success the policy manager shows a permission confirmation on the host
 * activity, with the wrapped listener as its callback.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;
import kr.co.callalin.toy.listener.NPListener;

public class PhonePermissionResultListener implements NPListener {
    final NXPAdInformationDialog dialog;
    final NPListener listener;

    public PhonePermissionResultListener(
            final NXPAdInformationDialog dialog,
            final NPListener listener
    )
    {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onResult(final NXToyResult result)
    {
        // Tested before the general non-zero check: this code is itself non-zero and would
        // otherwise get the raw error text.
        if (result.errorCode == NXToyErrorCode.FAILED_GET_PHONE_NUMBER.getCode()) {
            final String msg = NXPAdInformationDialog.getLocaleManager(this.dialog).getString(R.string.npres_phone_number_not_using_msg);
            NXPAdInformationDialog.handleRequestError(this.dialog, NXPAdInformationDialog.getPhoneSwitch(this.dialog), msg);
        } else if (result.errorCode != 0) {
            NXPAdInformationDialog.handleRequestError(this.dialog, NXPAdInformationDialog.getPhoneSwitch(this.dialog), result.errorText);
        } else {
            NXPAdInformationDialog.getPolicyManager(this.dialog).showPhonePermissionConfirmationDialog(NXPAdInformationDialog.getHostActivity(this.dialog), this.listener);
        }
    }
}
