/*
 * Cancel handler for the push result alert that passes the alert's stored result to the push
 * dialog's result listener, if one is set.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;

class PushResultCancelListener implements DialogInterface.OnCancelListener {
    final PushResultAlertRunnable parent;

    PushResultCancelListener(PushResultAlertRunnable parent) {
        this.parent = parent;
    }

    /**
     * Runs when the alert is cancelled by the back key or an outside touch, not when the confirm
     * button closes it.
     */
    public void onCancel(DialogInterface dialog) {
        if(NPPushSettingDialog.getResultListener(this.parent.outer.dialog) != null) {
            NPPushSettingDialog.getResultListener(this.parent.outer.dialog).onResult(this.parent.result);
        }

    }
}
