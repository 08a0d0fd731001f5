/*
 * Result of the GetSvcInfo request, tagged through the three-argument constructor; its payload
 * extends NXToyServiceInfo directly.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyServiceInfoResult extends NXToyResult {

    public NXToyServiceInfoResult(int code, String status, String message) {
        super(code, status, message, NXToyRequestTag.GetSvcInfo.getValue());
    }

    /**
     * Same as passing 0, empty status and empty message, so the GetSvcInfo tag still applies.
     */
    public NXToyServiceInfoResult() {
        this(0, "", "");
    }

    public NXToyServiceInfoResult(int code, String status) {
        this(code, status, "");
    }

    public NXToyServiceInfoResult$ResultSet result = new NXToyServiceInfoResult$ResultSet(this);
}
