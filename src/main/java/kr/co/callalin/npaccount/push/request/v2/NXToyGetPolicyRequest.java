/*
 * Builds a GET to /sdk/push/policy whose service id and token travel in the query string, mapping
 * the response to NXToyGetPolicyResult.
 */
package kr.co.callalin.npaccount.push.request.v2;

import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyPushRequest;

import kr.co.callalin.npaccount.push.result.v2.NXToyGetPolicyResult;

public class NXToyGetPolicyRequest extends NXToyPushRequest {

    public NXToyGetPolicyRequest(String svcID, String npToken) {
        super();

        super.setMethod(NXToyRequestMethod.GET);
        // Values are joined in as given, so a null argument becomes the text null in the query.
        super.addPathToURI("/sdk/push/policy?svcID=" + svcID + "&npToken=" + npToken);

        super.setResultClass(NXToyGetPolicyResult.class);
    }
}
