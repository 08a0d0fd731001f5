/*
 * Handles the confirm button of the phone collection alert by having the push settings dialog
 * request phone permission. It passes a PhoneCollectionPutResultListener that dismisses the stored
 * alert when the request ends.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;

class PhoneCollectionConfirmClickListener2 extends NXClickListener
{
    final PhoneCollectionDialogRunnable2 owner;
    /**
     * Kept so the result listener can close this alert.
     */
    final AlertDialog alertDialog;

    PhoneCollectionConfirmClickListener2(PhoneCollectionDialogRunnable2 phoneCollectionDialogRunnable2, AlertDialog alertDialog2)
    {
        this.owner = phoneCollectionDialogRunnable2;
        this.alertDialog = alertDialog2;
    }

    public void onSwallowClick(View view)
    {
        // 전화번호 조회 권한 요청
        NXPPushSettingDialog.requestPhonePermission(owner.dialog, new PhoneCollectionPutResultListener(this));
    }
}
