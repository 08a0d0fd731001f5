/*
 * Result of the ValidateMGToken request, tagged in the three-argument constructor that the other
 * two constructors reach via this(...).
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyValidateMGTokenResult extends NXToyResult {

    public NXToyValidateMGTokenResult(int code, String status, String message) {
        super(code, status, message, NXToyRequestTag.ValidateMGToken.getValue());
    }

    public NXToyValidateMGTokenResult() {
        this(0, "", "");
    }

    public NXToyValidateMGTokenResult(int code, String status) {
        this(code, status, "");
    }

    /**
     * Initialized once per object after the superclass constructor returns.
     */
    public NXToyValidateMGTokenResult$ResultSet result = new NXToyValidateMGTokenResult$ResultSet(this);
}
