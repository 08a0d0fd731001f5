/*
 * Builds a POST to /sdk/v1/restore with the ticket header and a body of the user id plus the fixed
 * gps market and toy user type; the answer is parsed as NXToyRestoreResult.
 */
package com.callalin.platform.store.billing.request;

import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyStoreRequest;
import com.callalin.platform.store.NexonStore;
import com.callalin.platform.store.billing.result.NXToyRestoreResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's stamps on the store server that are bought and not yet delivered.
 */
public class NXToyRestoreRequest extends NXToyStoreRequest {

    public NXToyRestoreRequest(String userId) {
        setMethod(NXToyRequestMethod.POST);
        addPathToURI("/sdk/v1/restore");
        putMessageHeader(Collections.singletonMap(X_TOY_TICKET_HEADER_FIELD_NAME, (Object) String.valueOf(NexonStore.getTicket())));
        setResultClass(NXToyRestoreResult.class);
        Map<String, Object> body = new HashMap<>();
        // Put in as given, so a null user id stays null in the body, unlike the issue request's
        // String.valueOf.
        body.put("user_id", userId);
        body.put("market_type", "gps");
        body.put("user_type", "toy");
        setMessageBody(body);
    }
}
