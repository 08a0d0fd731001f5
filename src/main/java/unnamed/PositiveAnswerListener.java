/*
 * YES-button handler for ContinueConfirmDialog: it reports a null error to the dialog's callback,
 * which tells the callback to go on with the current step.
 */
package unnamed;

import android.content.DialogInterface;

class PositiveAnswerListener implements DialogInterface.OnClickListener
{
    final ContinueConfirmDialog parent;

    PositiveAnswerListener(ContinueConfirmDialog continueConfirmDialog)
    {
        this.parent = continueConfirmDialog;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        if (this.parent.callback != null)
        {
            this.parent.callback.onError(null);
        }
    }
}
