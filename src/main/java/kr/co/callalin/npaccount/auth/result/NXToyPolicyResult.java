/*
 * Result of the GetPolicy request, whose payload is a list of NXToyPolicy entries held in a nested
 * static ResultSet rather than a separate class file.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.requestpostman.result.NXClassInfo;
import java.util.List;
import kr.co.callalin.npaccount.auth.result.model.NXToyPolicy;

public class NXToyPolicyResult extends NXToyResult {

    public NXToyPolicyResult(int code, String status, String message) {
        super(code, status, message, NXToyRequestTag.GetPolicy.getValue());
    }

    public NXToyPolicyResult() {
        this(0, "", "");
    }

    public NXToyPolicyResult(int code, String status) {
        this(code, status, "");
    }

    public NXToyPolicyResult.ResultSet result = new NXToyPolicyResult.ResultSet(this);

    public static class ResultSet extends NXClassInfo {
        /**
         * Null until assigned, so an absent list and an empty list are different states.
         */
        public List<NXToyPolicy> policy;

        /**
         * Package-private back-reference, set once in the constructor.
         */
        final NXToyPolicyResult owner;

        public ResultSet(NXToyPolicyResult result) {
            owner = result;
        }
    }
}
