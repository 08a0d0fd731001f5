/*
 * Fixed result for an SNS unlink. NXToyResult gets 0, two empty strings and the SNSDisconnect
 * tag's value, making it the counterpart of the link result.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * Result of unlinking an SNS membership from the npsn; it carries no data and is tagged
 * SNSDisconnect.
 */
public class NXToyUnlinkMemIDtoNPSNResult extends NXToyResult {
    public NXToyUnlinkMemIDtoNPSNResult() {
        super(0, "", "", NXToyRequestTag.SNSDisconnect.getValue());
    }
}
