/*
 * Sends a finish request with a normal finish type for a stamp token. It fails fast through the
 * callback when the token is null or empty.
 */
package com.callalin.platform.store.billing.api;

import android.support.v4.util.ArrayMap;

import com.callalin.platform.store.billing.Constants.ErrorCode;
import com.callalin.platform.store.internal.Utility;

import java.util.Map;

import kr.co.callalin.utility.Logger;

public class FinishRequest {
    private static final String TAG = FinishRequest.class.getName();

    public static void request(String stampToken,StampApiRequest.Callback callback) {

        if(Utility.isNullOrEmpty(stampToken)) {
            ErrorCode errorCode = ErrorCode.ParameterInvalidError;
            callback.onError(new StampApiError(errorCode.getValue(),
                    errorCode.getMessage(), errorCode.getMessage()));
            Logger.d(TAG, "Parameter is invalid. stampToken:" + stampToken);
            return;
        }

        Map<String, String> params = new ArrayMap<>();

        params.put("stamp_token", stampToken);
        params.put("finish_type", "normal");

        // The method value 1 is Volley's Request.Method.POST, so this is a POST to finish under
        // the default sdk/v1 path.
        StampApiRequest.send(1, "finish", params, callback);
    }

}
