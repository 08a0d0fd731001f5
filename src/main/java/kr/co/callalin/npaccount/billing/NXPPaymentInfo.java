/*
 * Collects the details of a payment request through chained setters, each returning this.
 * createPaymentInfo converts them into the platform PaymentInfo once the user id is known.
 */
package kr.co.callalin.npaccount.billing;

import com.callalin.platform.store.billing.PaymentInfo;

import org.json.JSONObject;

public class NXPPaymentInfo {
    private String productId;
    private JSONObject meta;
    private JSONObject servicePayload;
    private String itemId;
    private String characterId;

    /**
     * Only productId is required here; meta, servicePayload, itemId and characterId stay null
     * until their setters are called.
     */
    public NXPPaymentInfo(String productId) {
        this.productId = productId;
    }

    public NXPPaymentInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public NXPPaymentInfo setMeta(JSONObject meta) {
        this.meta = meta;
        return this;
    }

    public NXPPaymentInfo setServicePayload(JSONObject servicePayload) {
        this.servicePayload = servicePayload;
        return this;
    }

    public NXPPaymentInfo setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public NXPPaymentInfo setCharacterId(String characterId) {
        this.characterId = characterId;
        return this;
    }

    public String getProductId() {
        return this.productId;
    }

    public JSONObject getMeta() {
        return this.meta;
    }

    public JSONObject getServicePayload() {
        return this.servicePayload;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getCharacterId() {
        return this.characterId;
    }

    /**
     * Builds a new PaymentInfo from productId, then applies userId and every stored field in one
     * chain; any field never set is passed on as null.
     */
    public PaymentInfo createPaymentInfo(String userId) {
        return (new PaymentInfo(this.productId)).setUserId(userId).setMeta(this.meta).setServicePayload(this.servicePayload).setItemId(this.itemId).setCharacterId(this.characterId);
    }

    /**
     * Debug text with the fields in a fixed order; null fields print as "null" and the JSON
     * objects print through their own toString.
     */
    public String toString() {
        return "productId:" + this.productId + ", meta:" + this.meta + ", servicePayload:" + this.servicePayload + ", itemId:" + this.itemId + ", characterId:" + this.characterId;
    }
}
