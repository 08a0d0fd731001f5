// Stand-in for Google Analytics' hit builders (see GoogleAnalytics.java): each builds the hit's
// parameters as a map.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        private final Map<String, String> hit = new HashMap<>();
        private int products;

        public ScreenViewBuilder() {
            // Keys are plain names such as hit and category, not the Measurement Protocol keys
            // such as &t and &ec that the real builders use.
            hit.put("hit", "screenview");
        }

        public ScreenViewBuilder addProduct(Product product) {
            if (product != null) {
                products++;
                hit.putAll(product.build("product" + products + "."));
            }
            return this;
        }

        public ScreenViewBuilder setProductAction(ProductAction action) {
            hit.putAll(action.build());
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }

    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder() {
            hit.put("hit", "event");
        }

        public EventBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("label", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            hit.put("value", Long.toString(value));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}
