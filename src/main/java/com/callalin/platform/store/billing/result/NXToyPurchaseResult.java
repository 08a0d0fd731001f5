/*
 * Holds only the stamp id named in the answer.
 */
package com.callalin.platform.store.billing.result;

import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * The store server's answer to a purchase.
 */
public class NXToyPurchaseResult extends NXToyResult {
    public String stamp_id;
}
