/*
 * Toggle handler that checks s first. For 0 or 2 it calls t and stops; for any other value it
 * calls a with a PolicyUpdateListener, whose callback then sends "put" or "delete".
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;

public class PushToggleClickListener implements View.OnClickListener {
    final NPPushSettingDialog dialog;

    public PushToggleClickListener(NPPushSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (NPPushSettingDialog.s(this.dialog) == 0 || NPPushSettingDialog.s(this.dialog) == 2) {
            NPPushSettingDialog.t(this.dialog);
            return;
        }
        NPPushSettingDialog.a(this.dialog, new PolicyUpdateListener(this));
    }
}
