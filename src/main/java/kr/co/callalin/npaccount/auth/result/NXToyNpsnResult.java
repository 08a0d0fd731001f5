/*
 * Result of an npsn lookup, tagged GetNPSN by default; the four-argument constructor lets the same
 * payload type report under another tag.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyNpsnResult extends NXToyResult {

    public NXToyNpsnResult(int code, String status, String message) {
        // The no-arg and two-argument constructors both funnel here, so they also get the GetNPSN
        // tag.
        super(code, status, message, NXToyRequestTag.GetNPSN.getValue());
    }

    /**
     * Tagged with the given request tag instead of GetNPSN.
     */
    public NXToyNpsnResult(int resultCode, String code, String message, int requestTag) {
        super(resultCode, code, message, requestTag);
    }

    public NXToyNpsnResult() {
        this(0, "", "");
    }

    public NXToyNpsnResult(int code, String status) {
        this(code, status, "");
    }

    public NXToyNpsnResult$ResultSet result = new NXToyNpsnResult$ResultSet(this);
}
