/*
 * Completes a version-1 terms agreement. A failure goes straight to the listener. On success the
 * returned token is stored in the session and push and marketing consent are sent to the policy
 * manager. When a policy type is set, the consignment state is also updated and that call's
 * completion forwards the agreement result; otherwise the push-policy call's completion does. In
 * both cases the listener gets the agreement result, not the policy result.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;

import kr.co.callalin.npaccount.auth.result.NXToyAgreeTermResult;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.npaccount.terms.impl.NXPTermsV1;
import kr.co.callalin.toy.listener.NPListener;

public class TermsV1AgreeListener implements NXToyRequestListener {

    final NXPTermsV1 termsV1;
    final NPListener listener;
    /**
     * -1 means no consignment policy; any other value triggers the consignment-state call.
     */
    final int policyType;
    final Activity activity;
    final boolean pushFlag;
    final boolean marketingFlag;

    public TermsV1AgreeListener(NXPTermsV1 termsV1, NPListener listener, int policyType, Activity activity, boolean pushFlag, boolean marketingFlag) {
        this.termsV1 = termsV1;
        this.listener = listener;
        this.policyType = policyType;
        this.activity = activity;
        this.pushFlag = pushFlag;
        this.marketingFlag = marketingFlag;
    }

    @Override
    public void onComplete(NXToyResult result) {

        if (result.errorCode != 0) {
            // The listener is called without a null check here, so it has to be non-null.
            this.listener.onResult(result);
            return;
        }
        NXToyAgreeTermResult rst = (NXToyAgreeTermResult) result;

        NXToySessionManager.getInstance().getSession().setNPToken(rst.result.npToken);

        NXPPolicyManager policyManager = NXPPolicyManager.getInstance();
        if (this.policyType != -1) {
            NPListener listener = new ConsignmentResultForwarder(this, result);
            // In this branch the push-policy call gets a null listener, so only the consignment
            // call reports back.
            policyManager.setPushPolicyFromTerms(this.activity.getApplicationContext(), this.pushFlag, this.marketingFlag, null);
            policyManager.setPersonalInformationConsingenmentState(this.activity, this.policyType, listener);
        }
        else {
            policyManager.setPushPolicyFromTerms(this.activity.getApplicationContext(), this.pushFlag, this.marketingFlag, new PushPolicyResultForwarder(this, result));
        }
        return;
    }
}
