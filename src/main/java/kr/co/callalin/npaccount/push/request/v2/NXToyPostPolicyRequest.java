/*
 * Builds the POST to /sdk/push/policy that sends a device's push and kind policy maps for a
 * service and token; the response maps to the plain NXToyResult.
 */
package kr.co.callalin.npaccount.push.request.v2;

import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyPushRequest;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.HashMap;
import java.util.Map;

public class NXToyPostPolicyRequest extends NXToyPushRequest {

    public NXToyPostPolicyRequest(String svcID, String npToken, String udid, Map pushPolicy, Map kindPolicy) {
        super();

        super.setMethod(NXToyRequestMethod.POST);
        super.addPathToURI("/sdk/push/policy");

        Map<String, Object> messageBody = new HashMap<>();
        messageBody.put("svcID", svcID);
        messageBody.put("npToken", npToken);
        messageBody.put("udid", udid);
        // Platform is fixed to "1" for every request built here.
        messageBody.put("platform", "1");
        // A null policy map leaves its key out of the body entirely rather than sending a null
        // value.
        if (pushPolicy != null){ messageBody.put("push", pushPolicy); }
        if (kindPolicy != null) { messageBody.put("kind", kindPolicy); }
        super.setMessageBody(messageBody);
        super.setResultClass(NXToyResult.class);
    }
}
