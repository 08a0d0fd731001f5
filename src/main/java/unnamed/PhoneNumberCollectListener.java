/*
 * Handles a phone number collection result. It logs, shows the policy's agreement toast when the
 * call succeeded and the manager reports one, then forwards the original result to the next
 * listener.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 전화번호 수집과 관련된 정보를 처리한 리스너.
 */
public class PhoneNumberCollectListener implements NPListener {
    final NXPPolicyManager policyManager;
    final NXPPolicy policy;
    final Activity activity;
    final NPListener listener;

    /**
     * 생성자
     * @param policyManager 정책 매니저
     * @param policy 정책
     * @param activity 엑티비티
     * @param listener 리스너
     */
    public PhoneNumberCollectListener(NXPPolicyManager policyManager, NXPPolicy policy,
                                      Activity activity, NPListener listener) {
        this.policyManager = policyManager;
        this.policy = policy;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResult(NXToyResult toyBaseResult) {
        // PhoneNumber에 대한 수집 처리
        NXLog.debug("Phone number collection status : success");

        // A failed result skips the toast but still falls through to the forwarding call below.
        if (toyBaseResult.errorCode == 0) {
            if (NXPPolicyManager.hasAgreeToast(policyManager, policy)) {
                policyManager.showAgreementToast(activity, policy.getAgreeToast());
            }
        }

        // This call has no null check, so a non-null listener is a precondition; a null listener
        // would throw NullPointerException.
        listener.onResult(toyBaseResult);
    }
}
