package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * Result for a terms list; every constructor tags it with GetTermsList.
 */
public class NXToyTermsListResult extends NXToyResult {

    public NXToyTermsListResult(int code, String status, String message) {
        super(code, status, message, NXToyRequestTag.GetTermsList.getValue());
    }

    public NXToyTermsListResult() {
        this(0, "", "");
    }

    public NXToyTermsListResult(int code, String status) {
        this(code, status, "");
    }

    public NXToyTermsListResult$ResultSet result = new NXToyTermsListResult$ResultSet(this);
}
