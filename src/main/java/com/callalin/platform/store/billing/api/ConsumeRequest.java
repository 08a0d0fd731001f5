/*
 * Sends a POST to the consume endpoint for a stamp id and picks the consume type from a flag. A
 * null or empty stamp id is reported through the callback's onError without contacting the server.
 */
package com.callalin.platform.store.billing.api;

import android.support.v4.util.ArrayMap;

import com.callalin.platform.store.billing.Constants.ErrorCode;
import com.callalin.platform.store.internal.Utility;
import com.android.volley.Request;

import java.util.Map;

import kr.co.callalin.utility.Logger;

public class ConsumeRequest {
    private static final String TAG = ConsumeRequest.class.getName();

    public static void request(String stampId, boolean isRestore, StampApiRequest.Callback callback) {

        if(Utility.isNullOrEmpty(stampId)) {
            ErrorCode errorCode = ErrorCode.ParameterInvalidError;
            callback.onError(new StampApiError(errorCode.getValue(),
                    errorCode.getMessage(), errorCode.getMessage()));
            Logger.d(TAG, "Parameter is invalid. stampId:" + stampId);
            return;
        }

        Map<String, String> params = new ArrayMap<>();

        params.put("stamp_id", stampId);

        // For example, isRestore true yields consume_type=restore, as the token refresh state
        // uses; false yields normal.
        if(isRestore){
            params.put("consume_type", "restore");
        }else{
            params.put("consume_type", "normal");
        }

        // Any later failure, including a store that is not initialized, reaches this same callback
        // through StampApiRequest.
        StampApiRequest.send(Request.Method.POST, "consume", params, callback);
    }
}
