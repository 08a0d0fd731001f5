/*
 * Builds and shows a cancelable alert whose body is a text view holding the message and whose
 * single positive button carries the localized confirm label. The cancel listener is attached only
 * when one is given. Touching outside the shown alert also cancels it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.util.NXUIUtil;
import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;

public class ConfirmDialogRunnable implements Runnable
{
    final NXPAdInformationDialog dialog;
    final String message;
    final DialogInterface.OnClickListener positiveListener;
    final DialogInterface.OnCancelListener cancelListener;

    public ConfirmDialogRunnable(
            NXPAdInformationDialog dialog,
            String str, 
            DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnCancelListener cancelListener)
    {
        this.dialog = dialog;
        this.message = str;
        this.positiveListener = positiveListener;
        this.cancelListener = cancelListener;
    }

    @Override
    public void run()
    {
        AlertDialog.Builder builder;
        AlertDialog alertDialog;

        // The builder takes the owner activity as its context, while the text view is created from
        // the dialog's activity.
        builder = new AlertDialog.Builder(NXPAdInformationDialog.getOwnerActivity(this.dialog));
        builder
            .setView(NXUIUtil.makeTextView(NXPAdInformationDialog.getDialogActivity(this.dialog), this.message, 0))
            .setCancelable(true)
            .setPositiveButton(
                NXPAdInformationDialog.getLocalizedString(this.dialog, R.string.confirm),
                this.positiveListener
            );

        // A null cancel listener is skipped, so cancelling then runs no callback from here.
        if (this.cancelListener != null) {
            builder.setOnCancelListener(this.cancelListener);
        }

        builder.create();
        
        // show() creates and displays the alert and returns the instance that receives the
        // outside-touch setting below.
        alertDialog = builder.show();
        // Set on the returned dialog after show(), because the builder chain above does not set
        // it.
        alertDialog.setCanceledOnTouchOutside(true);
    }
}
