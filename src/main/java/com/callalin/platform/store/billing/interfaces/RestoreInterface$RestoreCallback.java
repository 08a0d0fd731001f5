/*
 * Callback receiving the list of Transaction objects that a restore produced.
 */
package com.callalin.platform.store.billing.interfaces;

import com.callalin.platform.store.billing.Transaction;

import java.util.List;

public interface RestoreInterface$RestoreCallback {
    void onRestored(List<Transaction> transactionReceiptList);
}
