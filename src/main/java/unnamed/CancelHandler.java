/*
 * Passes an Android cancel event on to the NXPAlertDialog's optional cancel listener, handing it
 * the same DialogInterface.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.common.NXPAlertDialog;

/**
 * The alert was cancelled (back, outside): its cancel listener (if any) hears it.
 */
public class CancelHandler implements DialogInterface.OnCancelListener {
    final NXPAlertDialog dialog;

    public CancelHandler(NXPAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // The listener is read when the cancel happens, so one set after this handler was built
        // still hears it; with none set, the cancel is dropped.
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onCancel(dialogInterface);
        }
    }
}
