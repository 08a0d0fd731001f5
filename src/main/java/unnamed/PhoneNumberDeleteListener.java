package unnamed;

import android.app.Activity;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.mdev.android.util.NXTelephonyUtil;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 전화번호 삭제를 위한 콜백 및 로거 부분.
 */
public class PhoneNumberDeleteListener implements NPListener {

    final NXPPolicyManager policyManager;
    final Activity activity;
    final NPListener listener;

    /**
     * 생성자
     * @param policyManager 정책 매니저
     * @param activity 엑티비티
     * @param listener 리스너
     */
    public PhoneNumberDeleteListener(NXPPolicyManager policyManager, Activity activity, NPListener listener) {
        this.policyManager = policyManager;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * listener must be non-null; there is no null check before the forward. The log includes the
     * device phone number.
     */
    @Override
    public void onResult(NXToyResult toyBaseResult) {
        // PhoneNumber에 대한 삭제 처리
        NXLog.debug("Phone number collection status : delete phone number : " + NXTelephonyUtil.getPhoneNumber(activity));
        listener.onResult(toyBaseResult);
    }
}
