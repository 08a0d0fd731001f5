/*
 * Runnable that shows a non-cancelable alert on the Ngsm instance's activity, using
 * "SecurityEvent" when the message is empty. The dialog appears only if the Ngsm lock is free, so
 * tryLock prevents a second dialog from stacking. DialogDismissListener releases the lock when OK
 * is pressed.
 */
package unnamed;

import android.app.AlertDialog;

import com.callalin.ngsm.Ngsm;

public class SecurityEventDialog implements Runnable
{
    final Ngsm ngsm;
    final String message;

    public SecurityEventDialog(Ngsm ngsm, String message)
    {
        this.ngsm = ngsm;
        this.message = message;
    }

    @Override
    public void run()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(Ngsm.getActivity(this.ngsm));
        String msg = this.message.length() == 0 ? "SecurityEvent" : this.message;
        builder.setMessage(msg).setCancelable(false).setPositiveButton("OK", new DialogDismissListener(this));
        if (Ngsm.getLock(this.ngsm).tryLock())
        {
            builder.show();
        }
    }
}
