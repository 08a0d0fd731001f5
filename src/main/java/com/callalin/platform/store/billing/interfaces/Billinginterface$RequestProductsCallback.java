package com.callalin.platform.store.billing.interfaces;

import com.callalin.platform.store.billing.Product;

import java.util.List;

/**
 * callback interface about requesting products info.
 */
public interface Billinginterface$RequestProductsCallback {
    /**
     * Receives the looked-up products, together with an Error describing any failure.
     */
    void onRequestProductsCompleted(List<Product> productList, com.callalin.platform.store.billing.Error error);
}
