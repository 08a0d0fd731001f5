// Stand-in for ONE store's payment request (see IapPlugin): the app, the product and the tid (the
// game's payload).
package com.skplanet.dodo.helper;

public class PaymentParams {
    public final String appId;
    public final String productId;
    public final String tid;

    PaymentParams(String appId, String productId, String tid) {
        this.appId = appId;
        this.productId = productId;
        this.tid = tid;
    }

    public static class Builder {
        private final String appId;
        private final String productId;
        private String tid;

        public Builder(String appId, String productId) {
            this.appId = appId;
            this.productId = productId;
        }

        public Builder addTid(String tid) {
            this.tid = tid;
            return this;
        }

        public PaymentParams build() {
            return new PaymentParams(appId, productId, tid);
        }
    }
}
