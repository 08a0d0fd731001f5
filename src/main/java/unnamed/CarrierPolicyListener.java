/*
 * Decides, once an earlier step reports, whether to go on to the phone-number step. It reads the
 * device MNC and MCC from the activity. If both are null, or mode is not 1, the incoming result
 * passes unchanged to the wrapped listener. Otherwise NXPPolicyManager.ensurePhoneNumber takes
 * over with the policy manager, activity and listener.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXStringUtil;

import kr.co.callalin.mdev.android.util.NXTelephonyUtil;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.listener.NPListener;

public class CarrierPolicyListener implements NPListener {
    final NXPPolicyManager policyManager;
    final Activity activity;
    final NPListener listener;
    final int mode;

    public CarrierPolicyListener(NXPPolicyManager instance, Activity activity, NPListener listener, int mode) {
        this.policyManager = instance; // 정책 매니저 인스턴스
        this.activity = activity; // 액티비티
        this.listener = listener; // 리스너
        this.mode = mode; // 모드
    }

    @Override
    public void onResult(NXToyResult result) {
        String mnc = NXTelephonyUtil.getMnc(activity);
        String mcc = NXTelephonyUtil.getMcc(activity);

        if (NXStringUtil.isNull(mnc) && NXStringUtil.isNull(mcc)) {
            if (listener != null) {
                listener.onResult(result);
            }
        } else {
            // In mode 1 the incoming result is dropped, and ensurePhoneNumber receives the
            // listener even when it is null.
            if (mode == 1) {
                NXPPolicyManager.ensurePhoneNumber(policyManager, activity, listener);
            } else {
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        }
    }
}
