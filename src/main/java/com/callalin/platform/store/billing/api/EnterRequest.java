/*
 * Sends a GET to the enter endpoint with the client id and a fixed market type of gps. A missing
 * client id is reported as a store initialization failure.
 */
package com.callalin.platform.store.billing.api;

import android.support.v4.util.ArrayMap;

import com.callalin.platform.store.billing.Constants.ErrorCode;
import com.callalin.platform.store.internal.Utility;
import com.android.volley.Request;

import java.util.Map;

import kr.co.callalin.utility.Logger;

public class EnterRequest {
    private static final String TAG = EnterRequest.class.getName();

    public static void request(String clientId, StampApiRequest.Callback callback) {

        if(Utility.isNullOrEmpty(clientId)) {
            // A null callback is tolerated here: in that case an invalid id returns without
            // reporting or logging anything.
            if(callback!=null) {
                ErrorCode errorCode = ErrorCode.StoreInitializeFailError;
                callback.onError(new StampApiError(errorCode.getValue(),
                        errorCode.getMessage(), errorCode.getMessage()));
                Logger.d(TAG, "Parameter is invalid. clientId:"+ clientId);
            }

            return;
        }

        Map<String, String> params = new ArrayMap<>();

        params.put("market_type", "gps");
        params.put("client_id", clientId);

        // A null callback is fine further on as well, because StampApiRequest checks it before
        // each use.
        StampApiRequest.send(Request.Method.GET, "enter", params, callback);
    }

}
