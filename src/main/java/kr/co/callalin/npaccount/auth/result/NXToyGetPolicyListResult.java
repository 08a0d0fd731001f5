/*
 * Wraps a GetPolicyList response: NXToyResult keeps the state and errors, and ResultSet.policyList
 * holds the returned policies.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;

public class NXToyGetPolicyListResult extends NXToyResult {

    public class ResultSet extends NXClassInfo {
        /**
         * Null until a response assigns it, so readers must expect null as well as an empty list.
         */
        public List<NXPPolicy> policyList;
    }

    public ResultSet result = new ResultSet();

    public NXToyGetPolicyListResult()
    {
        // Defaults to state 0 with an empty error code and message.
        this(0, "", "");
    }

    public NXToyGetPolicyListResult(int state, String errorCode) {
        this(state, errorCode, "");
    }

    public NXToyGetPolicyListResult(int state, String errorCode, String errorMessage) {
        super(state, errorCode, errorMessage, NXToyRequestTag.GetPolicyList.getValue());
    }
}
