/*
 * Push-agreement button handler: it disables the button from b, reads the current status from l,
 * calls p, then sends the new status through setPushAgreement on r's object, together with the
 * listener from q.
 */
package unnamed;

import android.view.View;

import com.callalin.core.log.NXLog;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;

/**
 * Toggles push agreement: a status of 1 is sent as 2, and any other status is sent as 1.
 */
public class PushAgreeClickListener implements View.OnClickListener {
    final NPPushSettingDialog dialog;

    public PushAgreeClickListener(NPPushSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The button is disabled before the request so a second tap cannot send another change;
        // nothing in this handler enables it again.
        NPPushSettingDialog.b(this.dialog).setEnabled(false);
        int status = NPPushSettingDialog.l(this.dialog).getPushAgree();
        NXLog.debug("agree status(push) : " + status);
        NPPushSettingDialog.p(this.dialog);
        if (status != 1) {
            NPPushSettingDialog.r(this.dialog).setPushAgreement(1, NPPushSettingDialog.q(this.dialog));
        } else {
            NPPushSettingDialog.r(this.dialog).setPushAgreement(2, NPPushSettingDialog.q(this.dialog));
        }
    }
}
