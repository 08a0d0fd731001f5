/*
 * Presents a billing SkuDetails record through ProductInterface by handing each getter straight to
 * it. BillingGoogleManager creates these when it reports purchasable products and product details.
 */
package com.callalin.platform.store.vendor;

import com.callalin.platform.store.billing.vendor.interfaces.ProductInterface;
import com.callalin.platform.store.vendor.util.SkuDetails;

import org.json.JSONObject;

public class GoogleStoreProductDetails implements ProductInterface {

    private SkuDetails skuDetails;

    /**
     * Every getter and toJson read this value.
     */
    public GoogleStoreProductDetails(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    @Override
    public String getProductId() {
        return skuDetails.getSku();
    }

    @Override
    public String getType() {
        return skuDetails.getType();
    }

    @Override
    public String getPrice() {
        return skuDetails.getPrice();
    }

    @Override
    public long getPriceAmountMicros() {
        return skuDetails.getPriceAmountMicros();
    }

    @Override
    public String getPriceCurrencyCode() {
        return skuDetails.getPriceCurrencyCode();
    }

    @Override
    public String getTitle() {
        return skuDetails.getTitle();
    }

    @Override
    public String getDescription() {
        return skuDetails.getDescription();
    }

    @Override
    public String toString() {
        // Gives Object's identity string, not the product data; toJson returns the details.
        return super.toString();
    }

    @Override
    public JSONObject toJson() {
        return skuDetails.toJson();
    }
}
