/*
 * NO-button handler for ContinueConfirmDialog: it passes a BillingInvalidTransactionStateError to
 * the dialog's callback. For ProcessorErrorCallback, that records the error and replaces the
 * current step with FinishStep. With no callback, the press does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.platform.store.billing.Constants;

class NegativeAnswerListener implements DialogInterface.OnClickListener
{
    final ContinueConfirmDialog parent;

    NegativeAnswerListener(ContinueConfirmDialog continueConfirmDialog)
    {
        this.parent = continueConfirmDialog;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        if (this.parent.callback != null)
        {
            com.callalin.platform.store.billing.Error error = com.callalin.platform.store.billing.Error.createFromErrorCode(Constants.ErrorCode.BillingInvalidTransactionStateError);
            this.parent.callback.onError(error);
        }
    }
}
