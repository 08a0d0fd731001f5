package unnamed;

import android.app.Activity;

import com.callalin.core.locale.NXLocale;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.result.NXToyGetPushPolicyResult;
import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.npaccount.push.NXPPushErrorCode;
import kr.co.callalin.npaccount.push.NXPPushPolicies;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 푸시 설정 정보 저장에 대한 리스너
 */
public class PushSettingsSaveListener implements NPListener {
    final NXPPolicyManager policyManager;
    final NXPPushPolicies pushPolicies;
    final NXPPolicy adPolicy;
    final NXPPolicy nightPolicy;
    final int adOverride;
    final boolean adEnabled;
    final int nightOverride;
    final boolean nightEnabled;
    final Activity activity;
    final NPListener listener;

    /**
     * 생성자
     * @param policyManager 정책 매니저
     * @param pushPolicies 푸시 정책
     * @param adPolicy Ad 정책
     * @param nightPolicy 나잇 정책
     * @param adOverride Ad 오버라이드 처리
     * @param adEnabled Ad 활성화 여부
     * @param nightOverride 나잇 오버라이드 처리 여부
     * @param nightEnabled 나잇 활성화 여부
     * @param activity 엑티비티
     * @param listener 리스너
     */
    public PushSettingsSaveListener(NXPPolicyManager policyManager, NXPPushPolicies pushPolicies,
                                    NXPPolicy adPolicy, NXPPolicy nightPolicy,
                                    int adOverride, boolean adEnabled, int nightOverride, boolean nightEnabled,
                                    Activity activity, NPListener listener) {
        this.policyManager = policyManager;
        this.pushPolicies = pushPolicies;
        this.adPolicy = adPolicy;
        this.nightPolicy = nightPolicy;
        this.adOverride = adOverride;
        this.adEnabled = adEnabled;
        this.nightOverride = nightOverride;
        this.nightEnabled = nightEnabled;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Merges the server's current push settings with requested overrides, then saves them in one
     * call. Override flags: 0 means keep, nonzero means apply the enabled value.
     */
    @Override
    public void onResult(NXToyResult result) {

        if (result.errorCode == 0) {
            // Current server values are copied into pushPolicies before the overrides, so the
            // overrides win.
            NXToyGetPushPolicyResult pushPolicyResult = (NXToyGetPushPolicyResult) result;
            NXPPushPolicies currentPushPolicies = pushPolicyResult.result.policies;
            pushPolicies.setAdPolicy(currentPushPolicies.getAdPolicy());
            pushPolicies.setNightPolicy(currentPushPolicies.getNightPolicy());

            // 이미 활성화된 정책은 동의 Toast 문구를 비움
            if ((pushPolicies.getAdPolicy().isEnabled()) && (adPolicy != null)) {
                adPolicy.setAgreeToast("");
            }

            if ((pushPolicies.getNightPolicy().isEnabled()) && (nightPolicy != null)) {
                nightPolicy.setAgreeToast("");
            }

            if (adOverride != 0) {
                pushPolicies.setEnableAdPolicy(adEnabled);
            }

            if (nightOverride != 0) {
                pushPolicies.setEnableNightPolicy(nightEnabled);
            }
        } else if (result.errorCode == NXPPushErrorCode.NotRegisteredNpsn.getValue()) {
            NXLocale.COUNTRY country = NXToyLocaleManager.getInstance().getCountry();

            // In Korea ad push follows adEnabled; night push follows nightEnabled only if
            // nightOverride is nonzero, otherwise it is forced off.
            if (country == NXLocale.COUNTRY.Korea) {
                pushPolicies.setEnableAdPolicy(adEnabled);
                pushPolicies.setEnableNightPolicy(nightEnabled);

                if (nightOverride == 0) {
                    pushPolicies.setEnableNightPolicy(false);
                }
            } else {
                // 그 외 국가는 모든 정책 사용함
                pushPolicies.setEnableAdPolicy(true);
                pushPolicies.setEnableNightPolicy(true);
            }
        } else {
            // Other errors return without saving or notifying the listener.
            return;
        }

        // AD 정책 사용안함일 때는 Night 정책도 자동 사용안하도록 변경
        if (!pushPolicies.getAdPolicy().isEnabled()) {
            pushPolicies.setEnableNightPolicy(false);
        }

        NXLog.debug("Push setting info : " + pushPolicies.toString());

        // 위에서 설정한 정책 정보를 한번에 저장
        policyManager.setPushPolicy(activity, pushPolicies, listener);
    }
}
