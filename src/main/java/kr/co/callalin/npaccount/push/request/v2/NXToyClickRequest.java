/*
 * Builds the POST to /sdk/push/click that reports a push by service, push, device and message id;
 * the response maps to the plain NXToyResult.
 */
package kr.co.callalin.npaccount.push.request.v2;

import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyPushRequest;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.HashMap;
import java.util.Map;

public class NXToyClickRequest extends NXToyPushRequest {
    /**
     * Argument order differs from NXToyAckRequest: udid comes before messageId here, and the id
     * keys use the capitalised ID spelling.
     */
    public NXToyClickRequest(String svcID, String pushID, String udid, String messageId) {
        super();

        super.setMethod(NXToyRequestMethod.POST);
        super.addPathToURI("/sdk/push/click");

        Map<String, Object> messageBody = new HashMap<>();
        messageBody.put("svcID", svcID);
        messageBody.put("pushID", pushID);
        messageBody.put("udid", udid);
        messageBody.put("messageId", messageId);
        super.setMessageBody(messageBody);
        super.setResultClass(NXToyResult.class);
    }
}
