/*
 * Request that sends an int policy and a data map, both stored by setters and added in onPreExec,
 * and names NXToyValidatePolicyResult as its result class. The public constants name keys and
 * method values for building the data map; this class itself never reads them.
 */
package kr.co.callalin.toy.api.request;

import java.util.Map;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyValidatePolicyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyValidatePolicyRequest extends NXToyRequest {

    public static final String CODE_VALIDATE_POLICY_DATA_PHONE = "phone";
    public static final String CODE_VALIDATE_POLICY_DATA_METHOD = "method";

    public static final String CODE_VALIDATE_POLICY_DATA_METHOD_GET = "get";
    public static final String CODE_VALIDATE_POLICY_DATA_METHOD_PUT = "put";
    public static final String CODE_VALIDATE_POLICY_DATA_METHOD_DELETE = "delete";

    private int policy;
    private Map<String, Object> data;

    public NXToyValidatePolicyRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {

        super(session, requestType, requestTools);
    }

    @Override
    protected Class getResultClass() {

        return NXToyValidatePolicyResult.class;
    }

    @Override
    protected boolean onPreExec() {

        // Both parameters are added even if their setters were never called, giving policy 0 and
        // data null.
        addParam("policy", policy);
        addParam("data", data);
        return true;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public void setPolicy(int policy) {

        this.policy = policy;
    }
}
