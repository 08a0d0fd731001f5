/*
 * Handles the server's reply to a cancel request and picks the next purchase step from it. A reply
 * whose error code differs from the success code copies that code, text and detail into the
 * transaction's error and moves to FailStep. A successful reply marks the transaction Canceled and
 * goes straight to FinishStep, without passing through FailStep.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.platform.store.billing.Transaction;

class CancelRequestListener implements NXToyRequestListener
{
    final CancelStep owner;
    final Transaction transaction;
    final TransactionProcessor processor;

    CancelRequestListener(CancelStep owner, Transaction transaction, TransactionProcessor processor)
    {
        this.owner = owner;
        this.transaction = transaction;
        this.processor = processor;
    }


    @Override
    public void onComplete(NXToyResult result)
    {
        if (result.errorCode != NXToyErrorCode.SUCCESS.getCode())
        {
            transaction.setError(com.callalin.platform.store.billing.Error.create(result.errorCode, result.errorText, result.errorDetail));
            processor.setStep(new FailStep());
        }
        else
        {
            transaction.setState(Transaction.State.Canceled);
            processor.setStep(new FinishStep());
        }
    }
}
