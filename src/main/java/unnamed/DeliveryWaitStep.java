/*
 * Marks the transaction PaymentCompleted and logs the delivery sequence the game and its server
 * must carry out with the stamp token. It sets no further step, so the flow rests here.
 * TransactionProcessor treats this step like FinishStep when deciding whether to report
 * completion.
 */
package unnamed;

import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Transaction;

class DeliveryWaitStep extends PurchaseState
{
    private static final String TAG = DeliveryWaitStep.class.getName();

    @Override
    void execute(TransactionProcessor processor)
    {
        Transaction transaction = processor.getTransaction();
        Logger.d(TAG, "[Billing#" + processor.getId() + "] Waiting to Delivery - " + transaction);

        transaction.setState(Transaction.State.PaymentCompleted);

        Logger.d(TAG, " Game must process below.");
        Logger.d(TAG, "1. Game        >>>  Game Server  - Request delivery item with Token");
        Logger.d(TAG, "2. Game Server >>>  Stamp Server - Validate item with Token");
        Logger.d(TAG, "3. Game Server                   - Delivery item");
        Logger.d(TAG, "4. Game Server >>>  Game         - Response delivery item with Token");
    }
}
