/*
 * Carries a subscription flag and a policy in its ResultSet on top of NXToyResult's state and
 * error fields; both short constructors chain to the three-argument one.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;

public class NXToyFundsSettlementPolicyResult extends NXToyResult {

    public class ResultSet extends NXClassInfo {
        public int isSubscription;
        public NXPPolicy policy;
    }

    public ResultSet result = new ResultSet();

    public NXToyFundsSettlementPolicyResult() {
        this(0, "", "");
    }

    public NXToyFundsSettlementPolicyResult(int state, String errorCode) {
        this(state, errorCode, "");
    }

    public NXToyFundsSettlementPolicyResult(int state, String errorCode, String errorMessage) {
        // Unlike the tagged results, this passes no NXToyRequestTag value, only the state, code
        // and message.
        super(state, errorCode, errorMessage);
    }
}
