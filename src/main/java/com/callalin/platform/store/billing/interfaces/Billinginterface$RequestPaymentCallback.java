package com.callalin.platform.store.billing.interfaces;

import com.callalin.platform.store.billing.Transaction;

/**
 * callback interface about requesting purchase.
 */
public interface Billinginterface$RequestPaymentCallback {
    /**
     * Called once the payment request finishes, with its transaction.
     */
    void onRequestPaymentCompleted(Transaction transactionReceipt);
}
