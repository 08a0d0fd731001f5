package com.callalin.platform.store.billing.interfaces;

import com.callalin.platform.store.billing.Transaction;

import java.util.List;

/**
 * callback interface about restoring purchase items.
 */
public interface Billinginterface$RestoreCallback {
    /**
     * Receives the list of transactions recovered by a restore.
     */
    void onRestored(List<Transaction> transactionReceiptList);
}
