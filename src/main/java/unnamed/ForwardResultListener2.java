/*
 * Relays an NPListener result to another NPListener as the same object, without changing it.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 결과를 그대로 전달하는 리스너.
 */
public class ForwardResultListener2 implements NPListener {
    final NXPPolicyManager policyManager;
    final NPListener listener;

    /**
     * 생성자
     * @param policyManager 정책 매니저
     * @param listener 리스너
     */
    public ForwardResultListener2(NXPPolicyManager policyManager, NPListener listener) {
        this.policyManager = policyManager;
        this.listener = listener;
    }

    @Override
    public void onResult(NXToyResult resultBase) {
        // When no downstream listener was given, the result is discarded silently.
        if (listener != null) {
            listener.onResult(resultBase);
        }
    }
}
