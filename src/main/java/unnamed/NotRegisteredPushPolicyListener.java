/*
 * Turns the push service's not-registered error into a successful push policy result with both ad
 * and night policies disabled, and passes every other result through untouched.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyGetPushPolicyResult;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.npaccount.push.NXPPushErrorCode;
import kr.co.callalin.npaccount.push.NXPPushPolicies;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 등록되지 않은 푸시정책에 대한 처리 리스너.
 */
public class NotRegisteredPushPolicyListener implements NPListener {
    final NXPPolicyManager policyManager;
    final NPListener listener;

    /**
     * 생성자
     * @param policyManager 정책 매니저
     * @param listener 리스너
     */
    public NotRegisteredPushPolicyListener(NXPPolicyManager policyManager, NPListener listener) {
        this.policyManager = policyManager;
        this.listener = listener;
    }

    @Override
    public void onResult(NXToyResult result) {
        if (result.errorCode == NXPPushErrorCode.NotRegisteredNpsn.getValue()) {
            // The same result object is edited in place. Its error fields are cleared to 0 and
            // empty strings and its policies replaced, so the caller sees success. The cast
            // assumes a not-registered result is a push policy result.
            NXToyGetPushPolicyResult getPushPolicyResult = (NXToyGetPushPolicyResult) result;
            getPushPolicyResult.errorCode = 0;
            getPushPolicyResult.errorText = "";
            getPushPolicyResult.errorDetail = "";
            NXPPushPolicies policies = new NXPPushPolicies();
            policies.setEnableAdPolicy(false);
            policies.setEnableNightPolicy(false);
            getPushPolicyResult.result.policies = policies;

            if (listener != null) {
                listener.onResult(getPushPolicyResult);
            }
        } else if (listener != null) {
            listener.onResult(result);
        }
    }
}
