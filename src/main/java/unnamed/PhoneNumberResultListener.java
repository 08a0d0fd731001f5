/*
 * Handles the outcome of collecting the device phone number. A PERMISSION_DENIED result makes the
 * policy manager delete the phone-number policy, and PhoneNumberDeniedListener then reports
 * PERMISSION_DENIED to the wrapped listener. A result carrying a number goes on to
 * putPhoneNumberPolicy with the wrapped listener. A result without one clears the account's
 * has-phone-number flag and reports FAILED_GET_PHONE_NUMBER directly.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXStringUtil;

import kr.co.callalin.npaccount.auth.result.NXToyPhoneNumberResult;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 전화번호 정책 결과를 처리하는 리스너
 */
public class PhoneNumberResultListener implements NPListener {
    final NXPPolicyManager policyManager;
    final NPListener listener;
    final long accountId;

    public PhoneNumberResultListener(NXPPolicyManager instance, NPListener listener, long accountId) {
        this.policyManager = instance; // 정책 매니저 인스턴스
        this.listener = listener; // 리스너
        this.accountId = accountId; // 계정 ID
    }

    @Override
    public void onResult(NXToyResult result) {
        NXLog.debug("collectPhoneNumber Result : " + result.toString()); // 결과 로그 출력
        // The delete step reports to this helper, which reads listener from this object and always
        // substitutes its own PERMISSION_DENIED result.
        PhoneNumberDeniedListener deniedListener = new PhoneNumberDeniedListener(this);

        if (result.errorCode == NXToyErrorCode.PERMISSION_DENIED.getCode()) {
            policyManager.deletePhoneNumberPolicy("", deniedListener);
        } else {
            // Every non-denied result reaches this cast, so it must be an NXToyPhoneNumberResult
            // even when collection failed; PhonePermissionListener builds that type on both of its
            // granted paths.
            String phoneNumber = ((NXToyPhoneNumberResult) result).result.phoneNumber; // 전화번호 결과 가져오기
            if (NXStringUtil.isNull(phoneNumber)) {
                NXLog.debug("Not found phone number. errorText : " + result.errorText); // 전화번호를 찾을 수 없음 로그 출력
                // The flag is stored per the accountId given at construction.
                NXToyCommonPreferenceController.getInstance().setHasPhoneNumberFlag(accountId, false); // 전화번호 플래그 설정
                if (listener != null) {
                    listener.onResult(new NXToyResult(NXToyErrorCode.FAILED_GET_PHONE_NUMBER.getCode(), "", "")); // 리스너에 실패 결과 전달
                }
            } else {
                policyManager.putPhoneNumberPolicy(phoneNumber, listener);
            }
        }
    }
}
