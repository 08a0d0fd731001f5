package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.listener.NPListener;

/**
 * 전화번호 수집 정책이 거부되었을 때 호출되는 리스너
 */
class PhoneNumberDeniedListener implements NPListener {
    final PhoneNumberResultListener owner;

    PhoneNumberDeniedListener(PhoneNumberResultListener owner) {
        this.owner = owner; // 전화번호 수집 정책 결과 리스너 인스턴스
    }

    @Override
    public void onResult(NXToyResult result) {
        // The delete call's own result is ignored. The caller always gets PERMISSION_DENIED with
        // empty texts.
        if (this.owner.listener != null) {
            this.owner.listener.onResult(new NXToyResult(NXToyErrorCode.PERMISSION_DENIED.getCode(), "", ""));
        }
    }
}
