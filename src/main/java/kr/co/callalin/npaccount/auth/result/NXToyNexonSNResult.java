/*
 * Result of the GetNexonSN request; every constructor ends in the three-argument one, which tags
 * the base result with that request's value.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyNexonSNResult extends NXToyResult {

    public NXToyNexonSNResult(int code, String status, String message) {
        super(code, status, message, NXToyRequestTag.GetNexonSN.getValue());
    }

    public NXToyNexonSNResult() {
        this(0, "", "");
    }

    public NXToyNexonSNResult(int code, String status) {
        this(code, status, "");
    }

    /**
     * Initialized once per object after the superclass constructor returns, whichever constructor
     * was called.
     */
    public NXToyNexonSNResult$ResultSet result = new NXToyNexonSNResult$ResultSet(this);
}
