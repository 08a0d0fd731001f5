/*
 * Builds a POST to /sdk/v1/issue with the ticket header. The body holds the user, product and
 * client ids, the three JSON objects as text, the fixed market and user types, and the issue type;
 * the answer is parsed as NXToyIssueResult.
 */
package com.callalin.platform.store.billing.request;

import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyStoreRequest;
import com.callalin.platform.store.NexonStore;
import com.callalin.platform.store.billing.result.NXToyIssueResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The store server's issue of a stamp for a purchase to come ("normal") or for a purchase made
 * outside the game ("promotion"): it answers the stamp id and the payload that the vendor's
 * purchase is to carry.
 */
public class NXToyIssueRequest extends NXToyStoreRequest {

    public NXToyIssueRequest(String userId, String productId, String clientId, JSONObject meta,
                             JSONObject servicePayload, JSONObject stampParameters, String issueType) {
        setMethod(NXToyRequestMethod.POST);
        addPathToURI("/sdk/v1/issue");
        putMessageHeader(Collections.singletonMap(X_TOY_TICKET_HEADER_FIELD_NAME, (Object) String.valueOf(NexonStore.getTicket())));
        setResultClass(NXToyIssueResult.class);
        Map<String, Object> body = new HashMap<>();
        // String.valueOf turns a null id into the text "null", so these three keys always have a
        // text value.
        body.put("user_id", String.valueOf(userId));
        body.put("market_type", "gps");
        body.put("product_id", String.valueOf(productId));
        body.put("client_id", String.valueOf(clientId));
        body.put("user_type", "toy");
        // A null JSON object is sent as an empty string rather than left out, so the body always
        // has all nine keys.
        body.put("game_meta", meta == null ? "" : meta.toString());
        body.put("service_payload", servicePayload == null ? "" : servicePayload.toString());
        body.put("stamp_parameters", stampParameters == null ? "" : stampParameters.toString());
        body.put("issue_type", issueType);
        setMessageBody(body);
    }
}
