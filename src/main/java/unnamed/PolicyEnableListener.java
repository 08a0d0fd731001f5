/*
 * Two-step continuation. When the step it is registered for calls back, it asks the policy manager
 * to enable all policies for termsList. PolicyEnableFinishListener then delivers the stored login
 * result through NXToyAuthManager.a.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.listener.NPListener;

public class PolicyEnableListener implements NPListener {
    final NXToyAuthManager manager;
    final NXPPolicyManager policyManager;
    final Activity activity;
    /**
     * Stored untouched and only passed to setAllEnabledPolicy.
     */
    final List termsList;
    final NXToyLoginResult result;
    final NPListener listener;

    public PolicyEnableListener(NXToyAuthManager authManager, NXPPolicyManager policyMgr, Activity a, List list, NXToyLoginResult loginResult, NPListener next) {
        this.manager = authManager;
        this.policyManager = policyMgr;
        this.activity = a;
        this.termsList = list;
        this.result = loginResult;
        this.listener = next;
    }

    @Override
    public void onResult(NXToyResult nxToyResult) {
        // nxToyResult is not checked, so policies are enabled even when the preceding step
        // reported an error.
        policyManager.setAllEnabledPolicy(activity, termsList, new PolicyEnableFinishListener(this));
    }
}
