/*
 * Marks the transaction Failed and hands over to FinishStep, so failure paths reach the step that
 * triggers the completion callback.
 */
package unnamed;

import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Transaction;

class FailStep extends PurchaseState
{
    private static final String TAG = FailStep.class.getName();

    @Override
    void execute(TransactionProcessor processor)
    {
        Transaction transaction = processor.getTransaction();
        Logger.d(TAG, "[Billing#" + processor.getId() + "]");

        transaction.setState(Transaction.State.Failed);

        processor.setStep(new FinishStep());
    }
}
