/*
 * Ends a payment flow for the caller. When the processor reports the finished transaction, it
 * first closes the loading progress bar, then passes the transaction to the payment callback if
 * one was given.
 */
package unnamed;

import com.callalin.platform.store.billing.Billing;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.internal.LoadingProgressBar;

public final class PaymentCallbackAdapter implements TransactionCallback {
    final Billing.RequestPaymentCallback callback;

    public PaymentCallbackAdapter(Billing.RequestPaymentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTransactionCompleted(Transaction transaction) {
        LoadingProgressBar.dismiss();
        if (callback != null) {
            callback.onRequestPaymentCompleted(transaction);
        }
    }
}
