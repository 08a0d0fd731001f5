/*
 * Result of the ValidatePolicy request; every constructor ends in the three-argument one, which
 * adds that request's tag to the base call.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyValidatePolicyResult extends NXToyResult {

    public NXToyValidatePolicyResult(int code, String status, String message) {
        super(code, status, message, NXToyRequestTag.ValidatePolicy.getValue());
    }

    /**
     * Code 0 with empty status and message; the payload's own code also starts at 0.
     */
    public NXToyValidatePolicyResult() {
        this(0, "", "");
    }

    public NXToyValidatePolicyResult(int code, String status) {
        this(code, status, "");
    }

    public NXToyValidatePolicyResult$ResultSet result = new NXToyValidatePolicyResult$ResultSet(this);
}
