/*
 * Works like PaymentCallbackAdapter: on completion it dismisses the loading progress bar. When a
 * payment callback is present, it hands over the finished transaction, whatever state that
 * transaction ended in.
 */
package unnamed;

import com.callalin.platform.store.billing.Billing;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.internal.LoadingProgressBar;

public final class PaymentCallbackWrapper implements TransactionCallback
{
    final Billing.RequestPaymentCallback callback;

    public PaymentCallbackWrapper(Billing.RequestPaymentCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onTransactionCompleted(Transaction transaction)
    {
        LoadingProgressBar.dismiss();
        if(null != this.callback)
        {
            this.callback.onRequestPaymentCompleted(transaction);
        }
    }
}
