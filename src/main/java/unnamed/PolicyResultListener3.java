/*
 * Handles the policy list: it copies termID, title and isTermsAgree from the first policy with
 * code 2505 into the dialog, then branches on s. For 0 or 2 it calls b with true, for 1 it starts
 * a further request with a PolicyGetListener, and for anything else it calls b with false.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.Iterator;
import java.util.List;

import kr.co.callalin.npaccount.auth.result.NXToyPolicyResult;
import kr.co.callalin.npaccount.auth.result.model.NXToyPolicy;
import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

public class PolicyResultListener3 implements NPListener {
    final NPPushSettingDialog dialog;

    public PolicyResultListener3(NPPushSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(NXToyResult result) {
        NPPushSettingDialog.a(this.dialog);
        if (result.errorCode == 0) {
            List<NXToyPolicy> policyList = ((NXToyPolicyResult) result).result.policy;
            // A null or empty list skips the scan, and the dialog is not updated.
            if (!(policyList == null || policyList.size() == 0)) {
                Iterator<NXToyPolicy> it = policyList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    NXToyPolicy policy = it.next();
                    // Only the first term of the first matching policy is read, and the scan stops
                    // at that match.
                    if (policy.code == 2505) {
                        NPPushSettingDialog.b(this.dialog, policy.terms.get(0).termID);
                        NPPushSettingDialog.a(this.dialog, policy.terms.get(0).title);
                        NPPushSettingDialog.c(this.dialog, policy.isTermsAgree);
                        break;
                    }
                }
            }
        }
        // This branch runs whether or not the request succeeded, so a failed request still routes
        // by the value of s.
        if (NPPushSettingDialog.s(this.dialog) == 0 || NPPushSettingDialog.s(this.dialog) == 2) {
            NPPushSettingDialog.b(this.dialog, true);
        } else if (NPPushSettingDialog.s(this.dialog) == 1) {
            NPPushSettingDialog.a(this.dialog, new PolicyGetListener(this));
        } else {
            NPPushSettingDialog.b(this.dialog, false);
        }
    }
}
