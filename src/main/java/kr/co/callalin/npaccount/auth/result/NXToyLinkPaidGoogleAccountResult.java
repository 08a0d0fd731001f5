/*
 * Fixed result for linking a paid Google account. The constructor hands NXToyResult 0, two empty
 * strings and the value of the LinkPaidGoogleAccount tag.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * Result of linking a paid Google account to the npsn; it carries no data and is tagged
 * LinkPaidGoogleAccount.
 */
public class NXToyLinkPaidGoogleAccountResult extends NXToyResult {
    public NXToyLinkPaidGoogleAccountResult() {
        super(0, "", "", NXToyRequestTag.LinkPaidGoogleAccount.getValue());
    }
}
