/*
 * Posts a stamp token and product id to the verify endpoint. It uses API version api/v1 instead of
 * sdk/v1 and its own header map instead of the defaults.
 */
package com.callalin.platform.store.billing.api;

import android.support.v4.util.ArrayMap;

import com.callalin.platform.store.billing.Constants.ErrorCode;
import com.callalin.platform.store.internal.Utility;

import java.util.Map;

import kr.co.callalin.utility.Logger;

public class VerifyRequest {
    private static final String TAG = VerifyRequest.class.getName();

    public static void request(String stampToken, String productId, StampApiRequest.Callback callback) {

        // Both the token and the product id are required. If either is missing,
        // ParameterInvalidError goes to the callback before anything is sent.
        if(Utility.isNullOrEmpty(stampToken) || Utility.isNullOrEmpty(productId)) {
            ErrorCode errorCode = ErrorCode.ParameterInvalidError;
            callback.onError(new StampApiError(errorCode.getValue(),
                    errorCode.getMessage(), errorCode.getMessage()));
            Logger.d(TAG, "Parameter is invalid. productId:" + productId + ", stampToken:" + stampToken);
            return;
        }

        Map<String, String> params = new ArrayMap<>();
        params.put("stamp_token", stampToken);
        params.put("product_id", productId);

        // These headers replace the defaults built in StampApiRequest, so the ticket header
        // carries this fixed value rather than the store's current ticket.
        Map<String, String> headers = new ArrayMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("X-Toy-Ticket", "tts.ne1.XXXXXX");

        StampApiRequest.sendWithHeaders(1, "verify", params, "api/v1", headers, callback);
    }

}
