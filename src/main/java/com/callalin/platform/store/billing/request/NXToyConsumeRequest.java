/*
 * Builds a POST to /sdk/v1/consume with the ticket header and a body of the stamp id and consume
 * type; the answer is parsed as NXToyConsumeResult.
 */
package com.callalin.platform.store.billing.request;

import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyStoreRequest;
import com.callalin.platform.store.NexonStore;
import com.callalin.platform.store.billing.result.NXToyConsumeResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The store server's consume of a purchased stamp ("normal"), or of a restored one ("restore"): it answers the stamp token.
 */
public class NXToyConsumeRequest extends NXToyStoreRequest {

    public NXToyConsumeRequest(String stampId, String consumeType) {
        setMethod(NXToyRequestMethod.POST);
        addPathToURI("/sdk/v1/consume");
        // A null ticket goes out as the text "null".
        putMessageHeader(Collections.singletonMap(X_TOY_TICKET_HEADER_FIELD_NAME, (Object) String.valueOf(NexonStore.getTicket())));
        setResultClass(NXToyConsumeResult.class);
        Map<String, Object> body = new HashMap<>();
        body.put("stamp_id", stampId);
        // Sent as given, so the caller picks "normal" or "restore"; nothing here checks the value.
        body.put("consume_type", consumeType);
        setMessageBody(body);
    }
}
