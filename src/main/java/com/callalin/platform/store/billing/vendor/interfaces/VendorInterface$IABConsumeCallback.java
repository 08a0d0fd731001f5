/*
 * Reports a consume outcome: success, or failure with a Constants$ErrorCode.
 */
package com.callalin.platform.store.billing.vendor.interfaces;

import com.callalin.platform.store.billing.Constants$ErrorCode;

public interface VendorInterface$IABConsumeCallback {
    void onSuccess();

    void onFailed(Constants$ErrorCode error);
}
