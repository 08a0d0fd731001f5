// Stand-in for a Google Analytics e-commerce product (see ../GoogleAnalytics.java).
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Product {

    private final Map<String, String> values = new HashMap<>();

    public Product setName(String name) {
        values.put("name", name);
        return this;
    }

    public Product setId(String id) {
        values.put("id", id);
        return this;
    }

    public Product setCategory(String category) {
        values.put("category", category);
        return this;
    }

    public Product setPrice(double price) {
        values.put("price", Double.toString(price));
        return this;
    }

    public Product setQuantity(int quantity) {
        values.put("quantity", Integer.toString(quantity));
        return this;
    }

    /** The product's hit parameters under a prefix such as "product1.". */
    public Map<String, String> build(String prefix) {
        Map<String, String> hit = new HashMap<>();
        for (Map.Entry<String, String> value : values.entrySet()) {
            hit.put(prefix + value.getKey(), value.getValue());
        }
        return hit;
    }
}
