/*
 * Wraps a GetNPSNs response: a list of npSN values and a map from string keys to lists of them,
 * both in ResultSet beside NXToyResult's state and errors.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;
import java.util.Map;

public class NXToyNPSNsResult extends NXToyResult {

    public class ResultSet extends NXClassInfo {
        public List<Long> npSNs;
        /**
         * Null until filled; each key maps to its own list of longs.
         */
        public Map<String, List<Long>> linkWithSNS;
    }

    public ResultSet result = new ResultSet();

    public NXToyNPSNsResult(int state, String errorCode, String errorMessage)
    {
        super(state, errorCode, errorMessage, NXToyRequestTag.GetNPSNs.getValue());
    }

    public NXToyNPSNsResult() {
        this(0, "", "");
    }

    public NXToyNPSNsResult(int state, String errorCode) {
        this(state, errorCode, "");
    }
}
