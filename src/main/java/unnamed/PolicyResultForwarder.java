/*
 * Adapts NXToyRequestListener to NPListener by passing each completed result, error or not,
 * unchanged to the wrapped listener. With a null listener the result is dropped.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.listener.NPListener;

public class PolicyResultForwarder implements NXToyRequestListener {
    final NXPPolicyManager policyManager;
    final NPListener listener;

    public PolicyResultForwarder(NXPPolicyManager instance, NPListener listener) {
        policyManager = instance; // 정책 매니저 인스턴스
        this.listener = listener; // NPListener 인터페이스 인스턴스
    }

    @Override
    public void onComplete(NXToyResult result) {
        // 요청 완료 시 결과를 리스너로 전달
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
