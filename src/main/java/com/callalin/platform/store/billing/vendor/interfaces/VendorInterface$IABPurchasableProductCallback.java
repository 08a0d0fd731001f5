/*
 * Delivers the checked product and an error code through one result call.
 */
package com.callalin.platform.store.billing.vendor.interfaces;

import com.callalin.platform.store.billing.Constants$ErrorCode;

public interface VendorInterface$IABPurchasableProductCallback {

    void onResult(ProductInterface productInterface , Constants$ErrorCode error);

}
