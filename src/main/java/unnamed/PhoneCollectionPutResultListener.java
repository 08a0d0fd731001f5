/*
 * Receives the phone number result started from the collection alert's confirm button. On success
 * it asks the push settings dialog to validate the phone policy with put. On any result it then
 * dismisses the alert.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 전화번호 조회 결과 콜백
 */
class PhoneCollectionPutResultListener implements NPListener
{
    final PhoneCollectionConfirmClickListener2 clickListener;

    PhoneCollectionPutResultListener(PhoneCollectionConfirmClickListener2 phoneCollectionConfirmClickListener2)
    {
        clickListener = phoneCollectionConfirmClickListener2;
    }

    @Override
    public void onResult(NXToyResult result)
    {
        if (result.errorCode == 0)
        {
            // The put outcome is reported through the dialog's phone policy listener, not through
            // this class.
            NXPPushSettingDialog.validatePhonePolicy(clickListener.owner.dialog, "put", NXPPushSettingDialog.getPhonePolicyListener(clickListener.owner.dialog));
        }
        else
        {
            NXLog.debug("Disagree collection phone number or not found phone number.");
        }

        // 얼랏창 사라짐
        clickListener.alertDialog.dismiss();
    }
}
