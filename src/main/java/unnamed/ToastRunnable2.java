/*
 * Shows a short toast with the stored message, using the dialog's context activity. Packaging it
 * as a Runnable lets the toast be posted rather than shown directly from a callback.
 */
package unnamed;

import android.widget.Toast;

import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;

public class ToastRunnable2 implements Runnable
{
    final NXPAdInformationDialog dialog;
    final String message;

    public ToastRunnable2(
            final NXPAdInformationDialog dialog,
            final String message
    )
    {
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void run()
    {
        Toast.makeText(NXPAdInformationDialog.getContextActivity(this.dialog), this.message, Toast.LENGTH_SHORT).show();
    }
}
