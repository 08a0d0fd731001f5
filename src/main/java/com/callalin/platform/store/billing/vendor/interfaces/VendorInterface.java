/*
 * Contract for a store billing backend, which VendorHolder loads by class name and casts to this
 * type. initializeIAB takes a key and reports setup through its callback, and the product-detail,
 * purchasable-check, purchase, inventory and consume methods each answer through their own
 * callback interface. handleActivityResult forwards activity results, and dispose releases the
 * backend.
 */
package com.callalin.platform.store.billing.vendor.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/*
 * Interface for vendors to purchase items
 */
public interface VendorInterface {

    boolean isReadyVendor();

    boolean isNotReadyVendor();

    String getStoreType();

    void initializeIAB(Context context, String key, VendorInterface$IABInitCallback callback);

    void requestProductDetails(List<String> productList, VendorInterface$IABProductDetailsCallback callback);

    void checkPurchasableProduct(String productId, VendorInterface$IABPurchasableProductCallback callback);

    void purchaseProduct(Activity activity, String productId, String authKey, String developerPayload, VendorInterface$IABPurchaseCallback callback);

    void queryInventory(VendorInterface$IABQueryInventoryCallback callback);

    void consumeProduct(String token, VendorInterface$IABConsumeCallback callback);

    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    void dispose();

    String getStampIdFromDeveloperPayload(String developerPayload);
}
