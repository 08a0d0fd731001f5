/*
 * Fills the ad-information dialog from the server's policy list. On error it dismisses a progress
 * dialog and closes through back handling. On success it shows the push layout, then stores each
 * recognized policy on the dialog and shows its layout. Afterwards the night switch is hidden when
 * ad push is off. The push policies must already be set, because the ad and night statuses are
 * read from them; PushPolicyResultHandler sets them just before it calls refreshPolicyList.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.NXToyGetPolicyListResult;
import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;
import kr.co.callalin.toy.listener.NPListener;

public class PolicyListResultHandler implements NPListener
{
    final NXPAdInformationDialog dialog;
    
    public PolicyListResultHandler(final NXPAdInformationDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onResult(final NXToyResult nxToyResult) {
        if (nxToyResult.errorCode != 0) {
            NXPAdInformationDialog.getProgressDialogForEmailLayout(this.dialog).dismiss();
            this.dialog.onBackPressed();
        }
        else {
            NXPAdInformationDialog.setLayoutVisibility(this.dialog, NXPAdInformationDialog.getPushLayout(this.dialog), true);
            // A null or empty list skips the loop and the night-push adjustment and takes only the
            // dismiss at the end.
            final List<NXPPolicy> list = ((NXToyGetPolicyListResult)nxToyResult).result.policyList;
            if (list != null && !list.isEmpty()) {
                for (final NXPPolicy nxpPolicy : list) {
                    // Type codes handled: 1 phone, 2 email, 4 ad, 5 night. Any other type, for
                    // example 3, is skipped by the final continue.
                    final int type = nxpPolicy.getType();
                    final int status = nxpPolicy.getStatus();
                    if (type == 1) {
                        NXPAdInformationDialog.setPhoneTermsPolicy(this.dialog, nxpPolicy);
                        NXPAdInformationDialog.setLayoutVisibility(this.dialog, NXPAdInformationDialog.getPhoneLayout(this.dialog), true);
                        // The switch is checked only when the status is 1; any other status leaves
                        // its image as it was.
                        if (status != 1) {
                            continue;
                        }
                        NXPAdInformationDialog.getPhoneSwitch(this.dialog).setImageResource(R.drawable.check_t);
                    }
                    else if (type == 2) {
                        NXPAdInformationDialog.setEmailTermsPolicy(this.dialog, nxpPolicy);
                        NXPAdInformationDialog.setLayoutVisibility(this.dialog, NXPAdInformationDialog.getEmailLayout(this.dialog), true);
                        if (nxpPolicy.getStatus() != 1) {
                            continue;
                        }
                        NXPAdInformationDialog.getEmailSwitch(this.dialog).setImageResource(R.drawable.check_t);
                    }
                    else if (type == 4) {
                        NXPAdInformationDialog.setAdTermsPolicy(this.dialog, nxpPolicy);
                        // The listed status is replaced by 1 if ad push is enabled and by 2 if it
                        // is not, so the push policy decides over the server value.
                        NXPAdInformationDialog.getAdTermsPolicy(this.dialog).setStatus(NXPAdInformationDialog.getPushPolicies(this.dialog).getAdPolicy().isEnabled() ? 1 : 2);
                    }
                    else {
                        if (type != 5) {
                            continue;
                        }
                        NXPAdInformationDialog.setNightTermsPolicy(this.dialog, nxpPolicy);
                        // Same replacement as for the ad terms, using the night policy; the night
                        // layout is shown only when a type-5 entry exists.
                        NXPAdInformationDialog.getNightTermsPolicy(this.dialog).setStatus(NXPAdInformationDialog.getPushPolicies(this.dialog).getNightPolicy().isEnabled() ? 1 : 2);
                        NXPAdInformationDialog.setLayoutVisibility(this.dialog, NXPAdInformationDialog.getNightPushLayout(this.dialog), true);
                    }
                }
                // Runs after the loop, so when ad push is off it overrides a checked night image
                // set earlier by the push-policy handler.
                if (!NXPAdInformationDialog.getPushPolicies(this.dialog).getAdPolicy().isEnabled()) {
                    NXPAdInformationDialog.getNightPushSwitch(this.dialog).setImageResource(R.drawable.check_n);
                    NXPAdInformationDialog.setViewVisibility(this.dialog, NXPAdInformationDialog.getNightPushSwitch(this.dialog), false);
                    NXPAdInformationDialog.setTextResource(this.dialog, NXPAdInformationDialog.getNightPushText(this.dialog), -12303292);
                }
                // Only the non-empty path reaches this dismiss; a null or empty list dismisses
                // through getProgressDialogForNightText instead.
                NXPAdInformationDialog.getProgressDialog(this.dialog).dismiss();
            }
            else {
                NXPAdInformationDialog.getProgressDialogForNightText(this.dialog).dismiss();
            }
        }
    }
}
