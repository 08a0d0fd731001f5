/*
 * Delivers owned purchases as a PurchaseInterface list, with no error argument.
 */
package com.callalin.platform.store.billing.vendor.interfaces;

import java.util.List;

public interface VendorInterface$IABQueryInventoryCallback {

    void onResult(List<PurchaseInterface> purchaseList);

}
