/*
 * Click handler that closes the push-setting dialog only when v returns 0; for any other value the
 * click does nothing.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;

public class DismissOnZeroClickListener implements View.OnClickListener {
    final NPPushSettingDialog dialog;

    public DismissOnZeroClickListener(NPPushSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (NPPushSettingDialog.v(this.dialog) == 0) {
            this.dialog.dismiss();
        }
    }
}
