/*
 * Turns the runtime-permission callback for reading the phone number into an NPListener result. A
 * missing or denied first grant entry shows the permission alert with the rationale click
 * listener. Otherwise it reads the number through NXTelephonyUtil. It then reports either a
 * success NXToyPhoneNumberResult carrying the number or one with FAILED_GET_PHONE_NUMBER. Both
 * match the cast PhoneNumberResultListener makes on non-denied results.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionListener;
import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.mdev.android.util.NXTelephonyUtil;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.result.NXToyPhoneNumberResult;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.listener.NPListener;

public class PhonePermissionListener implements NXRuntimePermissionListener {
    final NXPPolicyManager policyManager;
    final NXRuntimePermissionManager permissionManager;
    final Activity activity;
    final NXToyLocaleManager localeManager;
    /**
     * Attached to the permission alert; PermissionDeniedClickListener fits this type and reports
     * PERMISSION_DENIED when clicked.
     */
    final DialogInterface.OnClickListener rationaleClickListener;
    final NPListener listener;

    public PhonePermissionListener(NXPPolicyManager instance, NXRuntimePermissionManager permissionManager,
            Activity activity, NXToyLocaleManager localeManager,
            DialogInterface.OnClickListener rationaleClickListener, NPListener listener) {
        this.policyManager = instance; // 정책 매니저 인스턴스
        this.permissionManager = permissionManager; // 권한 매니저 인스턴스
        this.activity = activity; // 액티비티
        this.localeManager = localeManager; // 로케일 매니저 인스턴스
        this.rationaleClickListener = rationaleClickListener; // 권한 거부 시 클릭 리스너
        this.listener = listener; // 리스너
    }

    @Override
    public void onResult(int requestCode, String[] permission, int[] grantResults) {
        // Only the first entry is checked, and an empty array counts as denied.
        if (grantResults.length < 1 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // The listener is not called in this branch; any result has to come from the alert's
            // click listener.
            permissionManager.showPermissionAlert(activity, localeManager.getString(R.string.npres_runtime_permission_message_after), rationaleClickListener); // 권한 거부 알림 표시
        } else {
            String phoneNumber = NXTelephonyUtil.getPhoneNumber(activity); // 전화번호 가져오기
            // Built before the check below but sent only when a number was found.
            NXToyPhoneNumberResult result = new NXToyPhoneNumberResult(0, "success", "");
            result.result.phoneNumber = phoneNumber;

            // When NXStringUtil.isNull accepts the number, a failure result is still sent, so a
            // granted permission always ends in a listener call if one is set.
            if (NXStringUtil.isNull(phoneNumber)) {
                if (listener != null) {
                    listener.onResult(new NXToyPhoneNumberResult(NXToyErrorCode.FAILED_GET_PHONE_NUMBER.getCode(), "Not found phone number", ""));
                }
            } else if (listener != null) {
                listener.onResult(result);
            }
        }
    }
}
