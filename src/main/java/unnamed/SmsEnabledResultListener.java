/*
 * Handles the policy lookup that follows an SMS-enabled check. It copies the incoming error fields
 * onto the stored SMS result and looks for policy 2505 with isTermsAgree 1. If it finds one, it
 * validates policy 2505 with the device phone number and method "get" through a
 * ValidatePolicyResultListener that holds this object. Otherwise the updated SMS result goes to
 * the wrapped listener.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.HashMap;
import java.util.List;

import kr.co.callalin.mdev.android.util.NXTelephonyUtil;
import kr.co.callalin.npaccount.auth.result.NXToyGetSmsEnabledResult;
import kr.co.callalin.npaccount.auth.result.NXToyPolicyResult;
import kr.co.callalin.npaccount.auth.result.model.NXToyPolicy;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.listener.NPListener;

public class SmsEnabledResultListener implements NPListener {
    final NXPPolicyManager policyManager;
    final NXToyGetSmsEnabledResult smsResult;
    final Activity activity;
    final NPListener listener;

    public SmsEnabledResultListener(NXPPolicyManager instance, NXToyGetSmsEnabledResult smsResult, Activity activity,
            NPListener listener) {
        this.policyManager = instance; // 정책 매니저 인스턴스
        this.smsResult = smsResult; // SMS 결과
        this.activity = activity; // 액티비티
        this.listener = listener; // 리스너
    }

    @Override
    public void onResult(NXToyResult result) {
        // The SMS result is changed in place, so every holder of that object sees these error
        // fields.
        smsResult.errorCode = result.errorCode;
        smsResult.errorText = result.errorText;
        smsResult.errorDetail = result.errorDetail;

        // The cast and the result dereference come before errorCode is checked, so even a failed
        // result must be an NXToyPolicyResult with a result set.
        NXToyPolicyResult policyResult = (NXToyPolicyResult) result;
        List<NXToyPolicy> policy = policyResult.result.policy;
        boolean isRequiredTerms = false;

        // 정책 목록에서 2505 정책에 동의했는지 확인
        if (result.errorCode == 0 && policy != null) {
            for (NXToyPolicy item : policy) {
                // For example, code 2505 with isTermsAgree 0 leaves the flag false, and the SMS
                // result goes straight to the listener.
                if (item.code == 2505 && item.isTermsAgree == 1) {
                    isRequiredTerms = true;
                    break;
                }
            }
        }

        // 정책에 동의한 경우
        if (isRequiredTerms) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", NXTelephonyUtil.getPhoneNumber(activity)); // 전화번호 가져오기
            params.put("method", "get");

            // 전화번호로 정책 검증 요청
            policyManager.validatePolicy(2505, params, new ValidatePolicyResultListener(this));
        } else {
            // 리스너에 결과 전달
            if (listener != null) {
                listener.onResult(smsResult);
            }
        }
    }
}
