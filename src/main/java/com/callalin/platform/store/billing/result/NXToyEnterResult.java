/*
 * One field, named after the answer's key, holds the public key as text.
 */
package com.callalin.platform.store.billing.result;

import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * The store server's answer to the store's enter.
 */
public class NXToyEnterResult extends NXToyResult {
    public String public_key_data;
}
