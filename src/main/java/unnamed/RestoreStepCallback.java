/*
 * Links one processed transaction to the next. When the processor reports completion, it logs the
 * transaction and has the restorer pop and process the next one from the same list, ending with
 * the step-complete callback.
 */
package unnamed;

import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Transaction;

import java.util.LinkedList;

final class RestoreStepCallback implements TransactionCallback {

    final LinkedList transactions;
    final StepCompleteCallback callback;

    RestoreStepCallback(LinkedList transactions, StepCompleteCallback callback) {
        this.transactions = transactions;
        this.callback = callback;
    }

    @Override
    public void onTransactionCompleted(Transaction tx) {
        Logger.d(PurchaseRestorer.logTag, "*** Restored - " + tx);
        PurchaseRestorer.restoreNextTransaction(transactions, callback);
    }
}
