/*
 * Reports a purchase: success carries the PurchaseInterface, failure a Constants$ErrorCode.
 */
package com.callalin.platform.store.billing.vendor.interfaces;

import com.callalin.platform.store.billing.Constants$ErrorCode;

public interface VendorInterface$IABPurchaseCallback {

    void onSuccess(PurchaseInterface purchaseResult);

    void onFailed(Constants$ErrorCode error);

}
