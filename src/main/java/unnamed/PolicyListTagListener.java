/*
 * Passes a policy result on to the listener, first stamping it with the GetPolicyList request tag
 * when the manager's policy API version is 2.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.listener.NPListener;

/**
 * PolicyList 결과에 대한 태깅 처리 부분.
 */
public class PolicyListTagListener implements NPListener {
    final NXPPolicyManager policyManager;
    final NPListener listener;

    /**
     * 생성자.
     * @param policyManager 정책 매니저
     * @param listener 리스너
     */
    public PolicyListTagListener(NXPPolicyManager policyManager, NPListener listener) {
        this.policyManager = policyManager;
        this.listener = listener;
    }

    @Override
    public void onResult(NXToyResult result) {
        if (listener != null) {
            // Other API versions keep whatever tag the result already carried; with no listener,
            // the tag is not set at all.
            if (NXPPolicyManager.getPolicyApiVersion(policyManager) == 2) {
                result.requestTag = NXToyRequestTag.GetPolicyList.getValue();
            }
            listener.onResult(result);
        }
    }
}
