/*
 * Has two constructors: one copies every field of a SkuDetails and marks the product valid, the
 * other keeps only the id. Nothing can be changed afterwards.
 */
package com.callalin.platform.store.billing;

import com.callalin.platform.store.billing.vendor.google.util.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product as the store's vendor describes it; a product the vendor does not know keeps only its
 * id and is not valid.
 */
public class Product {
    private final boolean valid;
    private final String productId;
    private String localizedTitle;
    private String localizedDescription;
    private String localizedPrice;
    private long priceAmountMicros;
    private String priceCurrencyCode;
    private JSONObject originalSkuDetailJson;

    /**
     * productId comes from the SkuDetails' sku, not from the ids that were asked for.
     */
    public Product(SkuDetails details) {
        valid = true;
        productId = details.getSku();
        localizedTitle = details.getTitle();
        localizedDescription = details.getDescription();
        localizedPrice = details.getPrice();
        priceAmountMicros = details.getPriceAmountMicros();
        priceCurrencyCode = details.getPriceCurrencyCode();
        // If the original JSON can't be parsed, getOriginalSkuDetailJson returns null while the
        // other fields stay filled.
        try {
            originalSkuDetailJson = new JSONObject(details.getOriginalJson());
        } catch (JSONException e) {
            originalSkuDetailJson = null;
        }
    }

    /**
     * Every other field keeps its default: the strings and the JSON are null, and
     * priceAmountMicros is 0.
     */
    public Product(String productId) {
        valid = false;
        this.productId = productId;
    }

    public boolean isValid() {
        return valid;
    }

    public String getProductId() {
        return productId;
    }

    public String getLocalizedTitle() {
        return localizedTitle;
    }

    public String getLocalizedDescription() {
        return localizedDescription;
    }

    public String getLocalizedPrice() {
        return localizedPrice;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public JSONObject getOriginalSkuDetailJson() {
        return originalSkuDetailJson;
    }

    @Override
    public String toString() {
        // Shows the localized price only when valid, for example Product{gem_100, $0.99} or
        // Product{gem_100, not valid}.
        return "Product{" + productId + (valid ? ", " + localizedPrice : ", not valid") + "}";
    }
}
