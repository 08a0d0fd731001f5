// Stand-in for the in-app billing helper's inventory (see IabHelper).
package com.callalin.platform.store.billing.vendor.google.util;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    final List<SkuDetails> skuDetails = new ArrayList<>();
    final List<Purchase> purchases = new ArrayList<>();

    public List<SkuDetails> getAllSkuDetails() {
        return new ArrayList<>(skuDetails);
    }

    public List<Purchase> getAllPurchases() {
        return new ArrayList<>(purchases);
    }
}
