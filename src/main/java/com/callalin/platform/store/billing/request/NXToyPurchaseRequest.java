/*
 * Builds a POST to /sdk/v1/purchase with the ticket header and a body of the stamp id and the
 * vendor's purchase data; the answer is parsed as NXToyPurchaseResult.
 */
package com.callalin.platform.store.billing.request;

import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyStoreRequest;
import com.callalin.platform.store.NexonStore;
import com.callalin.platform.store.billing.result.NXToyPurchaseResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The store server's purchase of a stamp: it checks the vendor's purchase data against the stamp.
 */
public class NXToyPurchaseRequest extends NXToyStoreRequest {

    public NXToyPurchaseRequest(String stampId, String purchaseData) {
        setMethod(NXToyRequestMethod.POST);
        addPathToURI("/sdk/v1/purchase");
        // A null ticket goes out as the text "null".
        putMessageHeader(Collections.singletonMap(X_TOY_TICKET_HEADER_FIELD_NAME, (Object) String.valueOf(NexonStore.getTicket())));
        setResultClass(NXToyPurchaseResult.class);
        Map<String, Object> body = new HashMap<>();
        body.put("stamp_id", stampId);
        // Both values go in unchanged, null included; unlike in the issue request, nothing is
        // turned into text.
        body.put("purchase_data", purchaseData);
        setMessageBody(body);
    }
}
