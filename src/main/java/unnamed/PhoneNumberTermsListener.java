/*
 * Continues a chain once an earlier step reports. The arriving result, even an error, is ignored,
 * and the policy manager's setPhoneNumberPolicyFromTerms runs with the stored activity and
 * listener.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.listener.NPListener;

public class PhoneNumberTermsListener implements NPListener {
    final NXPPolicyManager policyManager;
    final Activity activity;
    final NPListener listener;

    public PhoneNumberTermsListener(NXPPolicyManager instance, Activity activity, NPListener listener) {
        this.policyManager = instance; // 정책 매니저 인스턴스
        this.activity = activity; // 액티비티
        this.listener = listener; // 리스너
    }

    @Override
    public void onResult(NXToyResult result) {
        // There is no errorCode check, so a failed previous step still proceeds.
        policyManager.setPhoneNumberPolicyFromTerms(activity, listener);
    }
}
