/*
 * Holds a GetSmsEnabled response whose ResultSet carries a single boolean; the no-argument and
 * two-argument constructors default the missing fields to 0 and empty strings.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyGetSmsEnabledResult extends NXToyResult {

    public class ResultSet extends NXClassInfo {
        /**
         * Defaults to false, so a result that was never filled reads false.
         */
        public boolean isEnable ;
    }

    public ResultSet result = new ResultSet();

    public NXToyGetSmsEnabledResult() {
        this(0, "", "");
    }

    public NXToyGetSmsEnabledResult(int state, String errorCode) {
        this(state, errorCode, "");
    }

    public NXToyGetSmsEnabledResult(int state, String errorCode, String errorMessage)
    {
        super(state, errorCode, errorMessage, NXToyRequestTag.GetSmsEnabled.getValue());
    }
}
