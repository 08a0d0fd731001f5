/*
 * Delivers product details as a ProductInterface list together with an error code, in one call.
 */
package com.callalin.platform.store.billing.vendor.interfaces;

import com.callalin.platform.store.billing.Constants$ErrorCode;

import java.util.List;

public interface VendorInterface$IABProductDetailsCallback {

    void onResult(List<ProductInterface> productList, Constants$ErrorCode error);

}
