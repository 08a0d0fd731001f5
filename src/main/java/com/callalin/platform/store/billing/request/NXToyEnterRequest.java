/*
 * Builds a request for /sdk/v1/enter with the market fixed to gps and the client id in the query
 * string; the answer is parsed as NXToyEnterResult.
 */
package com.callalin.platform.store.billing.request;

import com.callalin.core.requestpostman.request.NXToyStoreRequest;
import com.callalin.platform.store.billing.result.NXToyEnterResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The store's enter on the store server for the game's client id: it answers the public key of
 * the game's in-app billing.
 */
public class NXToyEnterRequest extends NXToyStoreRequest {

    public NXToyEnterRequest(String clientId) {
        try {
            // Every Java platform supports UTF-8, so the catch is only there to satisfy the
            // checked exception.
            addPathToURI("/sdk/v1/enter?market_type=gps&client_id=" + URLEncoder.encode(clientId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        setResultClass(NXToyEnterResult.class);
    }
}
