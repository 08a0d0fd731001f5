/*
 * Loads the push policies into the dialog. A failed request shows a localized failure notice; its
 * confirm button and its cancel both dismiss progress and close the dialog through the two retry
 * listeners. On success the stored policies set the starting images of the push and night
 * switches, and then refreshPolicyList runs.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.result.NXToyGetPushPolicyResult;
import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;
import kr.co.callalin.toy.listener.NPListener;

public class PushPolicyResultHandler implements NPListener {
    final NXPAdInformationDialog dialog;

    public PushPolicyResultHandler(final NXPAdInformationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(final NXToyResult result) {
        if (result.errorCode != 0) {
            final String message = NXPAdInformationDialog.getLocaleManager(this.dialog).getString(R.string.npres_request_failed);
            NXPAdInformationDialog.showConfirmDialog(this.dialog, message, new RetryClickListener(this), new RetryCancelListener(this));
        }
        else {
            // Must be stored before refreshPolicyList, because the policy-list handler reads the
            // ad and night enabled flags from it.
            NXPAdInformationDialog.setPushPolicies(this.dialog, ((NXToyGetPushPolicyResult)result).result.policies);
            if (NXPAdInformationDialog.getPushPolicies(this.dialog).getAdPolicy().isEnabled()) {
                // Only the checked image is set here; a disabled policy leaves the switch image as
                // it was.
                NXPAdInformationDialog.getPushSwitch(this.dialog).setImageResource(R.drawable.check_t);
            }
            if (NXPAdInformationDialog.getPushPolicies(this.dialog).getNightPolicy().isEnabled()) {
                NXPAdInformationDialog.getNightPushSwitch(this.dialog).setImageResource(R.drawable.check_t);
            }
            NXPAdInformationDialog.refreshPolicyList(this.dialog);
        }
    }
}
