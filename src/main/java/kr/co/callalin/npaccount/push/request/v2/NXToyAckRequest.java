/*
 * Builds the POST to /sdk/push/ack that reports a push message by service, push, message and
 * device id; the response maps to the plain NXToyResult.
 */
package kr.co.callalin.npaccount.push.request.v2;

import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyPushRequest;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.HashMap;
import java.util.Map;

public class NXToyAckRequest extends NXToyPushRequest {
    public NXToyAckRequest(String svcId, String pushId, String messageId, String udid) {
        super();

        super.setMethod(NXToyRequestMethod.POST);
        super.addPathToURI("/sdk/push/ack");

        // Each argument is stored under the key of its own parameter name, nulls included, since
        // HashMap accepts null values.
        Map<String, Object> messageBody = new HashMap<>();
        messageBody.put("svcId", svcId);
        messageBody.put("pushId", pushId);
        messageBody.put("messageId", messageId);
        messageBody.put("udid", udid);
        super.setMessageBody(messageBody);
        super.setResultClass(NXToyResult.class);
    }
}
