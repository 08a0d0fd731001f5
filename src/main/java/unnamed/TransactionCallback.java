/*
 * Receives the transaction once the processor reports it finished, whatever its final state.
 */
package unnamed;

import com.callalin.platform.store.billing.Transaction;

public abstract interface TransactionCallback {
    public abstract void onTransactionCompleted(Transaction transaction);
}
