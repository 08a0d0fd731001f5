package unnamed;

import android.content.DialogInterface;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Dialog button handler that reports PERMISSION_DENIED whichever button was pressed. The localized
 * denial message is used as both text and detail.
 */
public class PermissionDeniedClickListener implements DialogInterface.OnClickListener {
    final NXPPolicyManager policyManager;
    final NXToyLocaleManager localeManager;
    final NPListener listener;

    public PermissionDeniedClickListener(NXPPolicyManager instance, NXToyLocaleManager localeManager,
            NPListener listener) {
        this.policyManager = instance; // 정책 매니저 인스턴스
        this.localeManager = localeManager; // 로케일 매니저 인스턴스
        this.listener = listener; // 리스너
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 권한 거부 시 처리할 작업
        NXToyResult result = new NXToyResult();
        result.errorCode = NXToyErrorCode.PERMISSION_DENIED.getCode(); // 권한 거부 오류 코드 설정
        result.errorText = localeManager.getString(R.string.npres_runtime_permission_denied_msg); // 권한 거부 메시지
        result.errorDetail = localeManager.getString(R.string.npres_runtime_permission_denied_msg); // 권한 거부 상세 메시지
        // Logged before delivery, so the denial is recorded even when the listener is null.
        NXLog.debug(result.toString()); // 로그 출력

        // 리스너에 결과 전달
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
