/*
 * Builds the POST to /sdk/push/token that sends a device's push token together with svcID,
 * npToken, udid, ldid, country and loc; the response maps to the plain NXToyResult.
 */
package kr.co.callalin.npaccount.push.request.v2;

import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyPushRequest;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.HashMap;
import java.util.Map;

public class NXToyTokenRequest  extends NXToyPushRequest {

    public NXToyTokenRequest(String svcID, String npToken, String udid,
                             String ldid, String pushToken, String country, String loc) {
        super();

        super.setMethod(NXToyRequestMethod.POST);
        super.addPathToURI("/sdk/push/token");

        // Unlike the policy request, every argument is put even when null, so the body always has
        // the same eight keys, platform fixed to "1" included.
        Map<String, Object> messageBody = new HashMap<>();
        messageBody.put("svcID", svcID);
        messageBody.put("npToken", npToken);
        messageBody.put("udid", udid);
        messageBody.put("ldid", ldid);
        messageBody.put("pushToken", pushToken);
        messageBody.put("country", country);
        messageBody.put("loc", loc);
        messageBody.put("platform", "1");
        super.setMessageBody(messageBody);
        super.setResultClass(NXToyResult.class);
    }
}
