/*
 * Builds a POST to the stamp API's cancel endpoint for a stamp, with a cancel type and
 * description, and sends it through StampApiRequest. A missing stamp id fails fast through the
 * callback.
 */
package com.callalin.platform.store.billing.api;

import android.support.v4.util.ArrayMap;

import com.callalin.platform.store.billing.Constants.ErrorCode;
import com.callalin.platform.store.internal.Utility;
import com.android.volley.Request;

import java.util.Map;

import kr.co.callalin.utility.Logger;

public class CancelRequest {
    private static final String TAG = CancelRequest.class.getName();

    public static void request(String stampId, String cancelType,
                               String description, StampApiRequest.Callback callback) {

        // Only stampId is checked; cancelType and description go into the form as given, even if
        // null.
        if(Utility.isNullOrEmpty(stampId)) {
            ErrorCode errorCode = ErrorCode.ParameterInvalidError;
            // The ErrorCode message is used as both message and description, and the method
            // returns before any request is queued.
            callback.onError(new StampApiError(errorCode.getValue(),
                    errorCode.getMessage(), errorCode.getMessage()));
            Logger.d(TAG, "parameter is invalid.  stampId:" + stampId);
            return;
        }

        Map<String, String> params = new ArrayMap<>();

        params.put("stamp_id", stampId);
        params.put("cancel_type", cancelType);
        params.put("description", description);

        // send applies the default sdk/v1 version and the default headers.
        StampApiRequest.send(Request.Method.POST, "cancel", params, callback);
    }
}
