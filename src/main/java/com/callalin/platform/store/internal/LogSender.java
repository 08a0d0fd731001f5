/*
 * Logs a transaction at debug level under the tag "BillingLog"; String.valueOf turns a null
 * transaction into "null" instead of throwing.
 */
package com.callalin.platform.store.internal;

import com.callalin.platform.store.billing.Transaction;

import kr.co.callalin.utility.Logger;

/**
 * Writes a transaction, as each of its steps begins, to the SDK's log.
 */
public class LogSender {

    public static void sendBillingLog(Transaction transaction) {
        Logger.d("BillingLog", String.valueOf(transaction));
    }
}
