/*
 * Handles the confirm button of PhoneNumberPolicyDialogTask's dialog. It reports an errorCode 0
 * result to that task's listener when one is set, then dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;

class PolicyConfirmClickListener extends NXClickListener {
    final PhoneNumberPolicyDialogTask owner;
    final AlertDialog dialog;

    PolicyConfirmClickListener(PhoneNumberPolicyDialogTask owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    protected void onSwallowClick(View v) {
        if (this.owner.listener != null) {
            this.owner.listener.onResult(new NXToyResult(0, "", ""));
        }

        this.dialog.dismiss();
    }
}
