/*
 * Asks the stamp API to issue a stamp for a user and product. It sends the client id, game meta
 * and service payload, plus fixed values: market type gps and user type toy.
 */
package com.callalin.platform.store.billing.api;

import android.support.v4.util.ArrayMap;

import com.callalin.platform.store.billing.Constants.ErrorCode;
import com.callalin.platform.store.internal.Utility;

import java.util.Map;

import kr.co.callalin.utility.Logger;

public class IssueRequest {
    private static final String TAG = IssueRequest.class.getName();

    public static void request(String userId, String productId, String clientId, String gameMeta,String servicePayload,
                               StampApiRequest.Callback callback) {

        // Only userId and productId are required. If either is null or empty,
        // ParameterInvalidError goes to the callback and no request is made; clientId, gameMeta
        // and servicePayload are put into the map as given.
        if(Utility.isNullOrEmpty(userId) || Utility.isNullOrEmpty(productId)) {
            ErrorCode errorCode = ErrorCode.ParameterInvalidError;
            callback.onError(new StampApiError(errorCode.getValue(),
                    errorCode.getMessage(), errorCode.getMessage()));
            Logger.d(TAG, "Parameter is invalid. userId:" + userId + "productId:" + productId);
            return;
        }

        Map<String, String> params = new ArrayMap<>();

        params.put("user_id", userId);
        params.put("market_type", "gps");
        params.put("product_id", productId);
        params.put("client_id", clientId);
        params.put("user_type", "toy");
        params.put("game_meta", gameMeta);
        params.put("service_payload", servicePayload);

        // 1 is Volley's POST constant; send adds the sdk/v1 path and the default headers.
        StampApiRequest.send(1, "issue", params, callback);
    }

}
