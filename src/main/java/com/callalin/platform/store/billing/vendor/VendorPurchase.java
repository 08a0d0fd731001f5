/*
 * Wraps a vendor Purchase and builds, once in the constructor, the string the store server
 * receives: a JSON object of SKU, original JSON and signature, Base64-encoded by Utility. The
 * getters pass through to the wrapped purchase, except getPurchaseData, which returns that stored
 * string.
 */
package com.callalin.platform.store.billing.vendor;

import com.callalin.platform.store.billing.vendor.google.util.Purchase;
import com.callalin.platform.store.internal.Utility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase of the vendor, with the purchase data that the store server checks: the product, the
 * vendor's receipt and its signature, in Base64 JSON.
 */
public class VendorPurchase {
    final Purchase purchase;
    private final String purchaseData;

    public VendorPurchase(Purchase purchase) throws JSONException {
        this.purchase = purchase;
        JSONObject data = new JSONObject()
                .put("product_id", purchase.getSku())
                .put("receipt", purchase.getOriginalJson())
                .put("signature", purchase.getSignature());
        // Built once here and never rebuilt, so getPurchaseData returns the same single-line
        // Base64 text on every call.
        purchaseData = Utility.base64EncodeStr(data.toString());
    }

    public String getSku() {
        return purchase.getSku();
    }

    public String getDeveloperPayload() {
        return purchase.getDeveloperPayload();
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    @Override
    public String toString() {
        // The receipt and signature are left out, so a log of this object shows only SKU and
        // payload.
        return "VendorPurchase{" + purchase.getSku() + ", " + purchase.getDeveloperPayload() + "}";
    }
}
