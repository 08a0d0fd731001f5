/*
 * Builder-style carrier that Billing.requestPayment reads. Only the product id is fixed at
 * construction; every other field is optional and null until set, and each setter returns this so
 * calls can be chained.
 */
package com.callalin.platform.store.billing;

import org.json.JSONObject;

/**
 * What a payment asks for: the product, the buyer, the game's meta and payload for the store
 * server, and the item and character it is for.
 */
public class PaymentInfo {
    private final String productId;
    private String userId;
    private JSONObject meta;
    private JSONObject servicePayload;
    /**
     * Not kept as a Transaction field: requestPayment puts it into the stamp parameters as item_id
     * and leaves the key out when it is null.
     */
    private String itemId;
    /**
     * Likewise goes into the stamp parameters, as character_id.
     */
    private String characterId;

    public PaymentInfo(String productId) {
        this.productId = productId;
    }

    public PaymentInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public PaymentInfo setMeta(JSONObject meta) {
        this.meta = meta;
        return this;
    }

    public PaymentInfo setServicePayload(JSONObject servicePayload) {
        this.servicePayload = servicePayload;
        return this;
    }

    public PaymentInfo setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public PaymentInfo setCharacterId(String characterId) {
        this.characterId = characterId;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public String getUserId() {
        return userId;
    }

    public JSONObject getMeta() {
        return meta;
    }

    public JSONObject getServicePayload() {
        return servicePayload;
    }

    public String getItemId() {
        return itemId;
    }

    public String getCharacterId() {
        return characterId;
    }
}
