/*
 * Confirm-button handler for the push result alert: it passes the alert's stored result to the
 * push dialog's result listener when one is set.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;

class PushResultPositiveListener implements DialogInterface.OnClickListener {
    final PushResultAlertRunnable parent;

    PushResultPositiveListener(PushResultAlertRunnable parent) {
        this.parent = parent;
    }

    /**
     * The which argument is ignored; any click on this button delivers the result.
     */
    public void onClick(DialogInterface dialog, int which) {
        if(NPPushSettingDialog.getResultListener(this.parent.outer.dialog) != null) {
            NPPushSettingDialog.getResultListener(this.parent.outer.dialog).onResult(this.parent.result);
        }

    }
}
