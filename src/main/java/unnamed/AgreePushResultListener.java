/*
 * Handles the server's reply to a change of the ad-push agreement. On failure it restores the
 * dialog's push policies from a JSON snapshot and sends the push switch and the error text to the
 * dialog's error handler. On success it redraws the push and night-push switches to match the
 * policy. It then records the agreement status on the ad terms policy when one is loaded and shows
 * a confirmation built from a localized on/off string.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.push.NXPPushPolicies;
import kr.co.callalin.npaccount.push.NXPPushPolicy;
import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;
import kr.co.callalin.toy.listener.NPListener;

public class AgreePushResultListener implements NPListener {
    final NXPAdInformationDialog dialog;
    /**
     * JSON form of the push policies, read back only when the request fails.
     */
    final String json;
    /**
     * Policy sent with the request; its enabled flag picks the branch of the success path.
     */
    final NXPPushPolicy policy;

    public AgreePushResultListener(
            final NXPAdInformationDialog dialog,
            final String s,
            final NXPPushPolicy nxpPushPolicy
    )
    {
        this.dialog = dialog;
        this.json = s;
        this.policy = nxpPushPolicy;
    }

    @Override
    public void onResult(final NXToyResult result)
    {
        NXLog.debug("agree push result : " + result.toString());
        final int errorCode = result.errorCode;
        String title;
        if (errorCode != 0) {
            // Restore the previous push policies from their JSON snapshot
            NXPAdInformationDialog.setPushPolicies(this.dialog, NXJsonUtil.fromObject(this.json, NXPPushPolicies.class));
            NXPAdInformationDialog.handleRequestError(this.dialog, NXPAdInformationDialog.getPushSwitch(this.dialog), result.errorText);
        } else {
            // On success this listener lowers the busy count itself; the error branch does not
            // call decrementBusyCount here.
            NXPAdInformationDialog.decrementBusyCount(this.dialog);
            final String pushState;
            // When push is on, the night switch becomes visible and its label copies the push
            // label's colors. When push is off, both switches are drawn off, the night switch is
            // hidden and its label gets a fixed color.
            if (this.policy.isEnabled()) {
                pushState = NXPAdInformationDialog.getLocalizedString(this.dialog, R.string.npres_push_receive_on);
                NXPAdInformationDialog.setSwitchImage(this.dialog, NXPAdInformationDialog.getPushSwitch(this.dialog).getId(), true);
                NXPAdInformationDialog.setViewVisibility(this.dialog, NXPAdInformationDialog.getNightPushSwitch(this.dialog), true);
                NXPAdInformationDialog.setTextColor(this.dialog, NXPAdInformationDialog.getNightPushText(this.dialog), NXPAdInformationDialog.getPushText(this.dialog).getTextColors());
            } else {
                pushState = NXPAdInformationDialog.getLocalizedString(this.dialog, R.string.npres_push_receive_off);
                NXPAdInformationDialog.setSwitchImage(this.dialog, NXPAdInformationDialog.getPushSwitch(this.dialog).getId(), false);
                NXPAdInformationDialog.setSwitchImage(this.dialog, NXPAdInformationDialog.getNightPushSwitch(this.dialog).getId(), false);
                NXPAdInformationDialog.setViewVisibility(this.dialog, NXPAdInformationDialog.getNightPushSwitch(this.dialog), false);
                NXPAdInformationDialog.setTextResource(this.dialog, NXPAdInformationDialog.getNightPushText(this.dialog), -12303292);
            }
            if (NXPAdInformationDialog.getAdTermsPolicy(this.dialog) != null) {
                // Status 1 marks agreement and 2 refusal, the same coding the policy-list handler
                // uses for the ad and night terms.
                NXPAdInformationDialog.getAdTermsPolicy(this.dialog).setStatus(this.policy.isEnabled() ? 1 : 2);
            }
            // The error code passed here is always 0, because this branch runs only when errorCode
            // is 0.
            title = NXPAdInformationDialog.buildSmsMessage(this.dialog, errorCode, pushState, "");
            NXPAdInformationDialog.showConfirmDialog(this.dialog, title, null, null);
            // The push switch is made visible last, after the confirmation dialog has been
            // requested.
            NXPAdInformationDialog.setViewVisibility(this.dialog, NXPAdInformationDialog.getPushSwitch(this.dialog), true);
        }
    }
}
