/*
 * Two text fields named after the answer's keys, stamp_id and payload.
 */
package com.callalin.platform.store.billing.result;

import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * The store server's answer to an issue: the stamp and the payload for the vendor's purchase.
 */
public class NXToyIssueResult extends NXToyResult {
    public String stamp_id;
    public String payload;
}
