/*
 * Fixed result for a withdrawal, built from 0, two empty strings and the UnregisterSVC tag's
 * value. NXToyUnregisterRequest reads its answer into it.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * Result of a withdrawal; it carries no data and is tagged UnregisterSVC.
 */
public class NXToyUnregisterResult extends NXToyResult {
    public NXToyUnregisterResult() {
        super(0, "", "", NXToyRequestTag.UnregisterSVC.getValue());
    }
}
