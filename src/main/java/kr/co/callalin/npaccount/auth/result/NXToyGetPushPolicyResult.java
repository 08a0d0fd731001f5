/*
 * Holds a GetPushPolicy response and exposes its policies through getReturnValue, so callers
 * reading the generic return value get the NXPPushPolicies object rather than the ResultSet
 * wrapper.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.push.NXPPushPolicies;

public class NXToyGetPushPolicyResult extends NXToyResult {

    public class ResultSet extends NXClassInfo {
        public NXPPushPolicies policies;
    }

    public ResultSet result = new ResultSet();

    public NXToyGetPushPolicyResult()
    {
        this(0, "", "");
    }

    public NXToyGetPushPolicyResult(int state, String errorCode) {
        this(state, errorCode, "");
    }

    public NXToyGetPushPolicyResult(int state, String errorCode, String errorMessage) {
        // Each constructor ends here, stamping the result with the GetPushPolicy tag value.
        super(state, errorCode, errorMessage, NXToyRequestTag.GetPushPolicy.getValue());
    }

    /**
     * The policies, as the screens read a result's value.
     */
    @Override
    public Object getReturnValue() {
        // Returns null when no response has filled policies, since the field has no initial value.
        return result.policies;
    }
}
