/*
 * OK-button handler for SecurityEventDialog. If abuse was detected it exits to home. In every case
 * it then releases the lock the dialog took with tryLock, so a later dialog can be shown; a failed
 * unlock is only printed.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.ngsm.Ngsm;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener
{
    final SecurityEventDialog parent;

    DialogDismissListener(SecurityEventDialog dialog)
    {
        this.parent = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (Ngsm.isAbuseDetected(this.parent.ngsm))
        {
            Ngsm.exitToHome(this.parent.ngsm);
        }

        try
        {
            Ngsm.getLock(this.parent.ngsm).unlock();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
