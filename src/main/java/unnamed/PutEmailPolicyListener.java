/*
 * Adapts a put-email-policy request result for an NPListener. It casts the result to an email
 * policy result, stamps the PutEmailPolicy request tag, and replaces the policy with a new one of
 * type 2 before forwarding the same object.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyEmailPolicyResult;
import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 이메일 업데이트 정책에 대한 처리 리스너
 */
public class PutEmailPolicyListener implements NXToyRequestListener {
    final NXPPolicyManager policyManager;
    final NPListener listener;

    /**
     * 생성자
     * @param policyManager 정책 매니저
     * @param listener 리스너
     */
    public PutEmailPolicyListener(NXPPolicyManager policyManager, NPListener listener) {
        this.policyManager = policyManager;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        // With no listener, the result is only logged and dropped, and it is not modified.
        if (listener == null) {
            NXLog.debug("EmailPolicy V2(Put) : listener is null");
            return;
        }

        NXToyEmailPolicyResult emailResult = (NXToyEmailPolicyResult) result;
        emailResult.requestTag = NXToyRequestTag.PutEmailPolicy.getValue();
        // Any policy carried by the incoming result is overwritten, so the listener sees only a
        // fresh policy whose type is set to 2.
        emailResult.result.policy = new NXPPolicy();
        emailResult.result.policy.setType(2);

        NXLog.debug("EmailPolicy V2(Put) : return result - " + result.toString());
        listener.onResult(emailResult);
    }
}
