/*
 * Ends the server-side restore. After the processor chain has drained its copy of the list, it
 * hands the list of restored transactions to the caller's callback.
 */
package unnamed;

import kr.co.callalin.utility.Logger;

import java.util.LinkedList;

class RestoreCompleteCallback implements StepCompleteCallback {

    final RestoreResponseListener listener;
    final LinkedList transactions;

    RestoreCompleteCallback(RestoreResponseListener listener, LinkedList transactions) {
        this.listener = listener;
        this.transactions = transactions;
    }

    @Override
    public void proceed() {
        Logger.d(PurchaseRestorer.logTag, "==================================================");
        listener.callback.onTransactionsRestored(transactions);
    }

}
