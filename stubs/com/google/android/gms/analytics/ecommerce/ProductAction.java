// Stand-in for a Google Analytics e-commerce product action (see ../GoogleAnalytics.java).
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * Only the purchase action and transaction setters exist here; the real class also has add,
 * checkout and refund actions.
 */
public class ProductAction {

    public static final String ACTION_PURCHASE = "purchase";

    private final Map<String, String> values = new HashMap<>();

    public ProductAction(String action) {
        values.put("productAction", action);
    }

    public ProductAction setTransactionId(String id) {
        values.put("transactionId", id);
        return this;
    }

    public ProductAction setTransactionAffiliation(String affiliation) {
        values.put("affiliation", affiliation);
        return this;
    }

    public ProductAction setTransactionRevenue(double revenue) {
        values.put("revenue", Double.toString(revenue));
        return this;
    }

    public ProductAction setTransactionTax(double tax) {
        values.put("tax", Double.toString(tax));
        return this;
    }

    public ProductAction setTransactionShipping(double shipping) {
        values.put("shipping", Double.toString(shipping));
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(values);
    }
}
