/*
 * Posts a restore request for a user, with fixed market type gps and user type toy.
 */
package com.callalin.platform.store.billing.api;

import android.support.v4.util.ArrayMap;

import com.callalin.platform.store.billing.Constants.ErrorCode;
import com.callalin.platform.store.internal.Utility;

import java.util.Map;

import kr.co.callalin.utility.Logger;

public class RestoreRequest {
    private static final String TAG = RestoreRequest.class.getName();

    public static void request(String userId,StampApiRequest.Callback callback) {

        // A missing user id counts as a user-setting problem, so it reports StoreUserSettingError
        // instead of ParameterInvalidError.
        if(Utility.isNullOrEmpty(userId)) {
            ErrorCode errorCode = ErrorCode.StoreUserSettingError;
            callback.onError(new StampApiError(errorCode.getValue(),
                    errorCode.getMessage(), errorCode.getMessage()));
            Logger.d(TAG, "Parameter is invalid. userId:" + userId);
            return;
        }

        Map<String, String> params = new ArrayMap<>();

        params.put("user_id", userId);
        params.put("market_type", "gps");
        params.put("user_type", "toy");

        // 1 selects POST, to the restore path under sdk/v1.
        StampApiRequest.send(1, "restore", params, callback);
    }

}
