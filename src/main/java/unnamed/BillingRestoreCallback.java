/*
 * Passes restored transactions to the listener as one NXToyResult. The list goes to
 * NPAccount.makeTransactionResult unchanged, and the result is tagged BillingRestore before the
 * listener, if any, is called. Unlike the payment path, no per-transaction error is copied into
 * the result.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.platform.store.billing.Billing;
import com.callalin.platform.store.billing.Transaction;

import java.util.List;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class BillingRestoreCallback implements Billing.RestoreCallback {
    final NPAccount account;
    final NPListener listener;

    public BillingRestoreCallback(NPAccount ins, NPListener listener) {
        account = ins;
        this.listener = listener;
    }

    @Override
    public void onRestored(List<Transaction> list) {
        NXToyResult nxToyResult = NPAccount.makeTransactionResult(account, list);
        nxToyResult.requestTag = NXToyRequestTag.BillingRestore.getValue();
        if (listener != null) {
            listener.onResult(nxToyResult);
        }
    }
}
