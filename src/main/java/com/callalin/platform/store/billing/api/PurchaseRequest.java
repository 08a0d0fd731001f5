/*
 * Posts the vendor's purchase data for a stamp id to the purchase endpoint.
 */
package com.callalin.platform.store.billing.api;

import android.support.v4.util.ArrayMap;

import com.callalin.platform.store.billing.Constants.ErrorCode;
import com.callalin.platform.store.internal.Utility;

import java.util.Map;

import kr.co.callalin.utility.Logger;

public class PurchaseRequest {
    private static final String TAG = PurchaseRequest.class.getName();

    public static void request(String stampId,String purchaseData,StampApiRequest.Callback callback) {

        // Both the stamp id and the purchase data must be non-empty. Otherwise
        // ParameterInvalidError goes to the callback and nothing is sent.
        if(Utility.isNullOrEmpty(stampId) || Utility.isNullOrEmpty(purchaseData)) {
            ErrorCode errorCode = ErrorCode.ParameterInvalidError;
            callback.onError(new StampApiError(errorCode.getValue(),
                    errorCode.getMessage(), errorCode.getMessage()));
            Logger.d(TAG, "Parameter is invalid. stampId:" + stampId + "   purchaseData:" + purchaseData);
            return;
        }

        Map<String, String> params = new ArrayMap<>();

        params.put("stamp_id", stampId);
        params.put("purchase_data", purchaseData);

        // 1 selects POST, and send adds the sdk/v1 path and the default headers.
        StampApiRequest.send(1, "purchase", params, callback);
    }
}
