/*
 * Reports billing setup success, or failure with reason code and text.
 */
package com.callalin.platform.store.billing.vendor.interfaces;

public interface VendorInterface$IABInitCallback {

    void onSuccess();

    void onFailedToRequest(int errorReason, String reason);

}
