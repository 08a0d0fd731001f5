/*
 * Fixed result for an SNS link. The constructor passes 0, two empty strings and the SNSConnect
 * tag's value to NXToyResult.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * Result of linking an SNS membership to the npsn; it carries no data and is tagged SNSConnect.
 */
public class NXToyLinkMemIDtoNPSNResult extends NXToyResult {
    public NXToyLinkMemIDtoNPSNResult() {
        super(0, "", "", NXToyRequestTag.SNSConnect.getValue());
    }
}
