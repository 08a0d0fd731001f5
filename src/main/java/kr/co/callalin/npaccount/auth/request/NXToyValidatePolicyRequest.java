/*
 * Builds a POST request to /sdk/validatePolicy.nx carrying a numeric policy and a caller-built
 * data map, with NPSN crypto both ways and NXToyValidatePolicyResult as the result type. The
 * public constants give key and value strings a caller can use when filling that map.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.npaccount.auth.result.NXToyValidatePolicyResult;

public class NXToyValidatePolicyRequest extends NXToyBoltRequest {

    /**
     * Key "method" pairs with the get, put or delete values below; "phone" and "isTermsAgree" are
     * further key names.
     */
    public static final String CODE_VALIDATE_POLICY_DATA_METHOD = "method";
    public static final String CODE_VALIDATE_POLICY_DATA_METHOD_GET = "get";
    public static final String CODE_VALIDATE_POLICY_DATA_METHOD_PUT = "put";
    public static final String CODE_VALIDATE_POLICY_DATA_METHOD_DELETE = "delete";
    public static final String CODE_VALIDATE_POLICY_DATA_PHONE = "phone";
    public static final String CODE_VALIDATE_POLICY_DATA_IS_TERMS_AGREE = "isTermsAgree";

    public NXToyValidatePolicyRequest(int policy, Map<String, Object> data) {

        super.setMethod(NXToyRequestMethod.POST);
        super.addPathToURI("/sdk/validatePolicy.nx");

        encryptType = NXToyCryptoType.NPSN;
        decryptType = NXToyCryptoType.NPSN;
        super.setRequestHeader();

        HashMap<String, Object> bodys = new HashMap<>();
        bodys.put("policy", policy);
        // data is nested as given with no key or value checks, and the same map instance is placed
        // in the body.
        bodys.put("data", data);

        super.setMessageBody(bodys);

        super.setResultClass(NXToyValidatePolicyResult.class);
    }
}
