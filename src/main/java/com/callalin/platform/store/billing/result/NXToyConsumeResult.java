/*
 * The fields carry the answer's key names: a single token and a list of product ids.
 */
package com.callalin.platform.store.billing.result;

import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

/**
 * The store server's answer to a consume: the stamp's token and its products.
 */
public class NXToyConsumeResult extends NXToyResult {
    public String stamp_token;
    public List<String> product_id;
}
