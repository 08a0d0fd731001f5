/*
 * Fixed result for a logout, built from 0, two empty strings and the Logout tag's value.
 * NXToyLogoutRequest reads its answer into it.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * Result of a logout; it carries no data and is tagged Logout.
 */
public class NXToyLogoutResult extends NXToyResult {
    public NXToyLogoutResult() {
        super(0, "", "", NXToyRequestTag.Logout.getValue());
    }
}
