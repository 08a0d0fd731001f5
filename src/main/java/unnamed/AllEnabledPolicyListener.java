/*
 * Receives a policy list result and forwards failures unchanged. On success it sorts the returned
 * policies by type and hands the push, email and phone policies to the policy manager's handlers,
 * along with the shared activity and policy list. The final listener is reached directly on error,
 * through the phone handler when a phone policy exists, or through a new empty success result
 * otherwise.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.NXToyGetPolicyListResult;
import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 정책이 풀옵션으로 되도록 처리하기 위한 리스너.
 */
public class AllEnabledPolicyListener implements NPListener {
    final NXPPolicyManager policyManager;
    final NPListener listener;
    final Activity activity;
    final List policies;

    /**
     * 생성자.
     * @param policyManager 정책 매니저
     * @param listener 리스너
     * @param activity 엑티비티
     * @param policies 정책 리스트
     */
    public AllEnabledPolicyListener(NXPPolicyManager policyManager, NPListener listener,
                                    Activity activity, List policies) {
        this.policyManager = policyManager;
        this.listener = listener;
        this.activity = activity;
        this.policies = policies;
    }

    @Override
    public void onResult(NXToyResult result) {
        NXLog.debug("setAllEnabledPolicy - " + result.toString());

        // The cast assumes every result delivered here is a policy list result; any other type
        // throws ClassCastException before the error check.
        NXToyGetPolicyListResult getPolicyListResult = (NXToyGetPolicyListResult) result;
        if (getPolicyListResult.errorCode != 0) {
            if (listener != null) {
                listener.onResult(result);
            }
        } else {
            NXPPolicy pushPolicy = null;
            NXPPolicy pushNightPolicy = null;
            NXPPolicy emailPolicy = null;
            NXPPolicy phonePolicy = null;
            // 타입별로 마지막에 나온 정책을 사용
            for (NXPPolicy policy : getPolicyListResult.result.policyList) {
                int type;
                type = policy.getType();
                if (type == 4) {
                    pushPolicy = policy;
                } else if (type == 2) {
                    emailPolicy = policy;
                } else if (type == 5) {
                    pushNightPolicy = policy;
                } else if (type == 1) {
                    phonePolicy = policy;
                }
            }

            // Unlike email and phone handling, push handling runs even when both push slots are
            // null.
            NXPPolicyManager.handlePushPolicy(policyManager, activity, policies, pushPolicy, pushNightPolicy);

            if (emailPolicy != null) {
                NXPPolicyManager.handleEmailPolicy(policyManager, activity, policies, emailPolicy);
            }

            if (phonePolicy != null) {
                NXPPolicyManager.handlePhoneNumberPolicy(policyManager, activity, policies, phonePolicy, listener);
            } else if (listener != null) {
                NXToyResult callbackResult = new NXToyResult(0, "", "");
                listener.onResult(callbackResult);
            }
        }
    }
}
