package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Request 결과에 대한 단순 리스너.
 */
public class ForwardRequestResultListener implements NXToyRequestListener {
    final NXPPolicyManager policyManager;
    final NPListener listener;

    /**
     * 생성자
     * @param policyManager 정책 매니저
     * @param listener 리스너
     */
    public ForwardRequestResultListener(NXPPolicyManager policyManager, NPListener listener) {
        this.policyManager = policyManager;
        this.listener = listener;
    }

    /**
     * Request-level counterpart of the result forwarders; policyManager is not used.
     */
    @Override
    public void onComplete(NXToyResult result) {
        // 리스너가 있으면 결과를 그대로 전달합니다.
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
