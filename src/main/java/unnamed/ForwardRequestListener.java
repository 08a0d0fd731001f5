/*
 * Bridges a request-completion callback to an NPListener by passing each completed result on
 * unchanged, with no conversion or tagging.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Request 요청에 대한 단순 위임 처리 리스너
 */
public class ForwardRequestListener implements NXToyRequestListener {
    final NXPPolicyManager policyManager;
    final NPListener listener;

    /**
     * 생성자
     * @param policyManager 정책 매니저
     * @param listener 리스너
     */
    public ForwardRequestListener(NXPPolicyManager policyManager, NPListener listener) {
        this.policyManager = policyManager;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {

        // A null listener is allowed; the result is then simply dropped.
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
