package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * Result for an NPSN request; the other constructors tag it with GetNPSN.
 */
public class NXToyNpsnResult extends NXToyResult {

    public NXToyNpsnResult(int code, String status, String message) {
        super(code, status, message, NXToyRequestTag.GetNPSN.getValue());
    }

    /**
     * Unlike its siblings, this passes requestTag as the base code argument and drops resultCode,
     * then sets the requestTag field too.
     */
    public NXToyNpsnResult(int resultCode, String code, String message, int requestTag) {
        super(requestTag, code, message);
        this.requestTag = requestTag;
    }

    public NXToyNpsnResult() {
        this(0, "", "");
    }

    public NXToyNpsnResult(int code, String status) {
        this(code, status, "");
    }

    public NXToyNpsnResult$ResultSet result = new NXToyNpsnResult$ResultSet(this);
}
