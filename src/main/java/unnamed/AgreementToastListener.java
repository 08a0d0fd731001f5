/*
 * Callback that, after a successful result, shows agreement toasts for the ad and night policies
 * through the policy manager. A toast appears only when the manager reports one for that policy
 * and the matching entry in the push policy set is enabled. The ad and night checks run
 * independently, so both toasts may be shown in turn.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.npaccount.push.NXPPushPolicies;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 등록하기 위한 Agreement 결과를 Toast 로 보여주기 위한 데이터 처리
 */
public class AgreementToastListener implements NPListener {
    final NXPPolicyManager policyManager;
    final NXPPolicy adPolicy;
    final NXPPushPolicies pushPolicies;
    final Activity activity;
    final NXPPolicy nightPolicy;

    /**
     * 생성자
     * @param policyManager 정책 매니저
     * @param adPolicy Ad 정책
     * @param pushPolicies 푸시정책
     * @param activity 엑티비티
     * @param nightPolicy 야간 정책
     */
    public AgreementToastListener(NXPPolicyManager policyManager, NXPPolicy adPolicy,
                                  NXPPushPolicies pushPolicies, Activity activity, NXPPolicy nightPolicy) {
        this.policyManager = policyManager;
        this.adPolicy = adPolicy;
        this.pushPolicies = pushPolicies;
        this.activity = activity;
        this.nightPolicy = nightPolicy;
    }

    @Override
    public void onResult(NXToyResult result) {

        // Any nonzero errorCode skips both toasts, and nothing else happens.
        if (result.errorCode == 0) {
            if (NXPPolicyManager.hasAgreeToast(policyManager, adPolicy) && pushPolicies.getAdPolicy().isEnabled()) {
                policyManager.showAgreementToast(activity, adPolicy.getAgreeToast());
            }

            // This is checked separately from the ad policy, so a disabled ad entry does not
            // suppress the night toast.
            if (NXPPolicyManager.hasAgreeToast(policyManager, nightPolicy) && pushPolicies.getNightPolicy().isEnabled()) {
                policyManager.showAgreementToast(activity, nightPolicy.getAgreeToast());
            }
        }
    }
}
