// Stand-in for the in-app billing helper's inventory (see IabHelper): the products' details and
// the owned purchases, by product.
package com.android.vending.billing.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class Inventory {
    public Map<String, SkuDetails> mSkuMap = new LinkedHashMap<>();
    final Map<String, Purchase> purchases = new LinkedHashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public boolean hasDetails(String sku) {
        return mSkuMap.containsKey(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }
}
