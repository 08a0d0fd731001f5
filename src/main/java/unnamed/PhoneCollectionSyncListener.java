/*
 * On a successful result, asks the push settings dialog to validate the phone policy, choosing the
 * action from its current authorization flag. A failed result is ignored, and no message is shown.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 성공 시 현재 전화번호 수집 상태에 따라 delete 또는 put 으로 정책 검증 요청
 */
public class PhoneCollectionSyncListener implements NPListener
{
    final NXPPushSettingDialog dialog;

    public PhoneCollectionSyncListener(NXPPushSettingDialog pushSettingDialog)
    {
        this.dialog = pushSettingDialog;
    }

    @Override
    public void onResult(NXToyResult result)
    {
        if(result.errorCode == 0)
        {
            // If already authorized, the request turns collection off. A true flag sends delete; a
            // false flag sends put.
            if(NXPPushSettingDialog.isPhoneAuthorized(dialog))
            {
                NXPPushSettingDialog.validatePhonePolicy(dialog, "delete", NXPPushSettingDialog.getPhonePolicyListener(dialog));
            }
            else
            {
                NXPPushSettingDialog.validatePhonePolicy(dialog, "put", NXPPushSettingDialog.getPhonePolicyListener(dialog));
            }
        }
    }
}
