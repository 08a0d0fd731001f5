/*
 * Runnable that shows the push result message in an alert dialog. Pressing confirm and cancelling
 * both hand the same stored result to the push dialog's result listener, so that listener gets the
 * result either way.
 */
package unnamed;

import android.app.AlertDialog;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.util.NXUIUtil;
import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;

class PushResultAlertRunnable implements Runnable {
    final PushAgreeResultListener outer;
    final String message;
    final NXToyResult result;

    PushResultAlertRunnable(PushAgreeResultListener outer, String message, NXToyResult result) {
        this.outer = outer;
        this.message = message;
        this.result = result;
    }

    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(NPPushSettingDialog.getPushActivity(this.outer.dialog));
        // setCancelable(true) lets the back key cancel the alert, which triggers the cancel
        // listener.
        builder.setView(NXUIUtil.makeTextView(NPPushSettingDialog.getTitleActivity(this.outer.dialog), this.message, 0)).setCancelable(true).setPositiveButton(NPPushSettingDialog.getLocaleManager(this.outer.dialog).getString(R.string.confirm), new PushResultPositiveListener(this)).setOnCancelListener(new PushResultCancelListener(this));
        AlertDialog alertDialog = builder.create();
        // A touch outside also cancels the alert, so it too reaches the result listener.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }
}
