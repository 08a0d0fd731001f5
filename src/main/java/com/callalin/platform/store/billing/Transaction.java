/*
 * Mutable record that the store's steps fill in as a purchase goes on; every setter returns this
 * so construction can be chained, as Billing.requestPayment does. The state starts as the value
 * given to the constructor and changes only through setState; nothing here checks the order of
 * states. An error is set either whole or from a Constants.ErrorCode.
 */
package com.callalin.platform.store.billing;

import com.callalin.platform.store.billing.vendor.google.util.SkuDetails;

import org.json.JSONObject;

/**
 * One purchase as the store processes it: the product and the user, the stamp that the store
 * server issued for it (id, payload, token), the vendor's purchase data, and its state and error.
 */
public class Transaction {

    /**
     * The states a transaction goes through; the numbers are those of the SDK's
     * NXToyBillingTransaction states, with the vendor's consume before and after the server's.
     */
    public enum State {
        /**
         * The values grow in declaration order from 0 up to 35, then jump to Canceled at 93 and
         * Failed at 99, apart from the rest.
         */
        Initialized(0),
        PromotionInitialized(2),
        VendorChecked(5),
        Issued(10),
        VendorPurchased(15),
        Purchased(20),
        VendorPreConsumed(25),
        Consumed(30),
        VendorPostConsumed(32),
        PaymentCompleted(35),
        Canceled(93),
        Failed(99);

        /**
         * This number, not the ordinal, is what getValue gives: Issued has ordinal 3 but value 10.
         */
        private final int value;

        State(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private State state;
    private String productId;
    private String userId;
    private String stampId;
    private String stampToken;
    private String payload;
    private String purchaseData;
    private JSONObject meta;
    private JSONObject servicePayload;
    /**
     * Starts as an empty object, and setStampParameters replaces null with a new one, so callers
     * can put keys without a null check.
     */
    private JSONObject stampParameters = new JSONObject();
    /**
     * Null until a step sets the vendor's SkuDetails for the product.
     */
    private SkuDetails product;
    /**
     * Null until setError or setErrorCode is called.
     */
    private Error error;

    /**
     * There is no default state; the caller picks the starting one, and Billing.requestPayment
     * uses Initialized.
     */
    public Transaction(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }

    public Transaction setState(State state) {
        this.state = state;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public Transaction setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public Transaction setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getStampId() {
        return stampId;
    }

    public Transaction setStampId(String stampId) {
        this.stampId = stampId;
        return this;
    }

    public String getStampToken() {
        return stampToken;
    }

    public Transaction setStampToken(String stampToken) {
        this.stampToken = stampToken;
        return this;
    }

    public String getPayload() {
        return payload;
    }

    public Transaction setPayload(String payload) {
        this.payload = payload;
        return this;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public Transaction setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
        return this;
    }

    public JSONObject getMeta() {
        return meta;
    }

    public Transaction setMeta(JSONObject meta) {
        this.meta = meta;
        return this;
    }

    public JSONObject getServicePayload() {
        return servicePayload;
    }

    public Transaction setServicePayload(JSONObject servicePayload) {
        this.servicePayload = servicePayload;
        return this;
    }

    /** Never null: the steps add the price and currency to it before the issue. */
    public JSONObject getStampParameters() {
        return stampParameters;
    }

    public Transaction setStampParameters(JSONObject stampParameters) {
        this.stampParameters = stampParameters == null ? new JSONObject() : stampParameters;
        return this;
    }

    public SkuDetails getProduct() {
        return product;
    }

    public Transaction setProduct(SkuDetails product) {
        this.product = product;
        return this;
    }

    public Error getError() {
        return error;
    }

    public Transaction setError(Error error) {
        this.error = error;
        return this;
    }

    public Transaction setErrorCode(Constants.ErrorCode errorCode) {
        // Goes through Error.createFromErrorCode, so the description repeats the code's message;
        // BillingVendorPurchaseUserCancel gives code 24201 with "The user canceled the purchase."
        // twice.
        return setError(Error.createFromErrorCode(errorCode));
    }

    @Override
    public String toString() {
        // Leaves out payload, purchaseData, meta, servicePayload, the stamp parameters and the
        // product, and prints the error through its own toString.
        return "Transaction{state=" + state + ", productId=" + productId + ", userId=" + userId
                + ", stampId=" + stampId + ", stampToken=" + stampToken + ", error=" + error + "}";
    }
}
