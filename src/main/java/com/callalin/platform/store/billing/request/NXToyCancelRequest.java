/*
 * Builds a POST to /sdk/v1/cancel with the ticket header and a body of the stamp id, cancel type
 * and description; the answer is read as a plain NXToyResult.
 */
package com.callalin.platform.store.billing.request;

import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyStoreRequest;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.platform.store.NexonStore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The store server's cancel of an issued stamp whose purchase was not made.
 */
public class NXToyCancelRequest extends NXToyStoreRequest {

    public NXToyCancelRequest(String stampId, String cancelType, String description) {
        setMethod(NXToyRequestMethod.POST);
        addPathToURI("/sdk/v1/cancel");
        // The ticket is read from NexonStore when the request is built; if none was set,
        // String.valueOf sends the text "null".
        putMessageHeader(Collections.singletonMap(X_TOY_TICKET_HEADER_FIELD_NAME, (Object) String.valueOf(NexonStore.getTicket())));
        setResultClass(NXToyResult.class);
        Map<String, Object> body = new HashMap<>();
        body.put("stamp_id", stampId);
        body.put("cancel_type", cancelType);
        body.put("description", description);
        setMessageBody(body);
    }
}
