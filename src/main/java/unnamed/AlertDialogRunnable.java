/*
 * Shows a cancelable alert whose body is a text view built from the given message, with one
 * positive button wired to the caller's listener; nothing appears until run is called.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.util.NXUIUtil;
import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;

public class AlertDialogRunnable implements Runnable {
    final NPPushSettingDialog dialog;
    final String message;
    final DialogInterface.OnClickListener listener;

    public AlertDialogRunnable(NPPushSettingDialog dialog, String message, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The button label comes from NPPushSettingDialog.a, given the confirm string resource id.
        String positiveBtnLabel = NPPushSettingDialog.a(this.dialog, R.string.confirm);
        AlertDialog.Builder builder = new AlertDialog.Builder(NPPushSettingDialog.P(this.dialog));
        builder.setView(NXUIUtil.makeTextView(NPPushSettingDialog.Q(this.dialog), this.message, 0)).setCancelable(true).setPositiveButton(positiveBtnLabel, this.listener);
        builder.create();
        // Tapping outside the shown alert also cancels it, on top of the back-key cancel that
        // setCancelable(true) allows.
        builder.show().setCanceledOnTouchOutside(true);
    }
}
