/*
 * Wraps an IsNewGCID response whose ResultSet carries a single long npSN; the constructors chain
 * to the three-argument form, which sets the IsNewGCID tag.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyIsNewGCIDResult extends NXToyResult {

    public class ResultSet extends NXClassInfo {
        public long npSN;

        /**
         * Package-private, so only code in this package can create a ResultSet directly.
         */
        ResultSet() {
        }
    }

    public ResultSet result = new ResultSet();

    public NXToyIsNewGCIDResult(int state, String errorCode, String errorMessage)
    {
        super(state, errorCode, errorMessage, NXToyRequestTag.IsNewGCID.getValue());
    }

    public NXToyIsNewGCIDResult() {
        this(0, "", "");
    }

    public NXToyIsNewGCIDResult(int state, String errorCode) {
        this(state, errorCode, "");
    }
}
