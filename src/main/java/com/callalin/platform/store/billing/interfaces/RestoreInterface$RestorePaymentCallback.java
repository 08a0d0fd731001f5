/*
 * Callback signalling that a payment restore finished, passing nothing back.
 */
package com.callalin.platform.store.billing.interfaces;

public interface RestoreInterface$RestorePaymentCallback {
    void onRestored();
}
