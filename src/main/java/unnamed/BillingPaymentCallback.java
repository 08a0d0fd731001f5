/*
 * Turns the store's completion of a single payment into an NXToyResult for the caller's listener.
 * The transaction is wrapped in a one-element list for NPAccount.makeTransactionResult. Any error
 * on the transaction overwrites the result's error code, text and detail. The request tag is set
 * to BillingPayment before the listener, if any, is called.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.platform.store.billing.Billing;
import com.callalin.platform.store.billing.Transaction;

import java.util.Arrays;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class BillingPaymentCallback implements Billing.RequestPaymentCallback {
    final NPAccount account;
    final NPListener listener;

    public BillingPaymentCallback(NPAccount ins, NPListener listener) {
        account = ins;
        this.listener = listener;
    }

    @Override
    public void onRequestPaymentCompleted(Transaction transaction) {
        NXToyResult nxToyResult = NPAccount.makeTransactionResult(account, Arrays.asList(transaction));
        com.callalin.platform.store.billing.Error error = transaction.getError();
        // With no error on the transaction, the error fields stay as makeTransactionResult built
        // them.
        if (error != null) {
            nxToyResult.errorCode = error.getCode();
            nxToyResult.errorText = error.getMessage();
            nxToyResult.errorDetail = error.getDescription();
        }
        nxToyResult.requestTag = NXToyRequestTag.BillingPayment.getValue();
        if (listener != null) {
            listener.onResult(nxToyResult);
        }
    }
}
