// Stand-in for the in-app billing helper's product details (see IabHelper): the billing service's
// JSON of a product. This helper gives the price in micros as text.
package com.android.vending.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    /**
     * Wraps a JSONException in IllegalArgumentException, where the sample's constructor throws
     * JSONException itself.
     */
    public SkuDetails(String originalJson) {
        this.originalJson = originalJson;
        try {
            json = new JSONObject(originalJson);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public String getPriceAmountMicros() {
        return json.optString("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }

    public String GetJson() {
        return originalJson;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + originalJson;
    }
}
