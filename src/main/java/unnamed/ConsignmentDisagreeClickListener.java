/*
 * Handles the reject button of the consignment dialog. It reports a result with code 10006 and
 * "user cancel" text to the task's listener, then dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;

class ConsignmentDisagreeClickListener extends NXClickListener {

    final ConsignmentDialogTask dialogTask;
    final AlertDialog dialog;

    ConsignmentDisagreeClickListener(ConsignmentDialogTask dialogTask, AlertDialog dialog) {
        super();
        this.dialogTask = dialogTask;
        this.dialog = dialog;
    }

    @Override
    public void onSwallowClick(View view) {
        // The listener is called without a null check, so the task needs a non-null listener.
        dialogTask.listener.onResult(new NXToyResult(10006, "user cancel", "user cancel"));
        dialog.dismiss();
    }
}
