/*
 * Wraps a GetPlayerStats response, holding one NXToyGooglePlayerStats in its ResultSet beside
 * NXToyResult's state and error fields.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.model.NXToyGooglePlayerStats;

public class NXToyGooglePlayerStatsResult extends NXToyResult {


    public class ResultSet extends NXClassInfo {
        /**
         * Null until a response assigns it.
         */
        public NXToyGooglePlayerStats googlePlayerStats;
    }

    public ResultSet result = new ResultSet();

    /**
     * Every constructor ends in this one, which passes the GetPlayerStats tag value to
     * NXToyResult.
     */
    public NXToyGooglePlayerStatsResult(int state, String errorCode, String errorMessage)
    {
        super(state, errorCode, errorMessage, NXToyRequestTag.GetPlayerStats.getValue());
    }

    public NXToyGooglePlayerStatsResult() {
        this(0, "", "");
    }

    public NXToyGooglePlayerStatsResult(int state, String errorCode) {
        this(state, errorCode, "");
    }
}
