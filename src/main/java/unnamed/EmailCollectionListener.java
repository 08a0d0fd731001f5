/*
 * Handles the outcome of an email collection call. It logs the session's email id, and on success
 * shows the stored policy's agreement toast on the activity when the policy manager says one
 * exists. It forwards nothing to any other listener.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;

import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 이메일 정책이 수집되었을때에 대한 처리 리스너
 */
public class EmailCollectionListener implements NPListener {
    final NXPPolicyManager policyManager;
    final NXToySession session;
    final NXPPolicy policy;
    final Activity activity;

    /**
     * 이메일 수집에 대한 리스너 생성자
     * @param policyManager 정책 매니저
     * @param session 세션
     * @param policy 정책 데이터
     * @param activity 엑티비티
     */
    public EmailCollectionListener(NXPPolicyManager policyManager, NXToySession session,
                                   NXPPolicy policy, Activity activity) {
        this.policyManager = policyManager;
        this.session = session;
        this.policy = policy;
        this.activity = activity;
    }

    @Override
    public void onResult(NXToyResult result) {

        // This line is logged for every result, whatever its errorCode, and reads the email id
        // from the session when the callback runs.
        NXLog.debug("Email collection status : success" + " emailID : " + session.getEmailId());

        // A nonzero errorCode ends the call with no toast.
        if (result.errorCode == 0) {
            if (NXPPolicyManager.hasAgreeToast(policyManager, policy)) {
                policyManager.showAgreementToast(activity, policy.getAgreeToast());
            }
        }
    }
}
