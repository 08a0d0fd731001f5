/*
 * Holds one int login type; none of its constructors passes a request tag to NXToyResult.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyLoginTypeResult extends NXToyResult {

    public class ResultSet extends NXClassInfo {
        public int loginType;
    }

    public ResultSet result = new ResultSet();

    public NXToyLoginTypeResult()
    {
        // Uses the superclass defaults directly rather than passing state 0 and empty strings as
        // the other results do.
        super();
    }

    public NXToyLoginTypeResult(int state, String errorCode)
    {
        super(state, errorCode);
    }

    public NXToyLoginTypeResult(int state, String errorCode, String errorMessage) {
        super(state, errorCode, errorMessage);
    }
}
