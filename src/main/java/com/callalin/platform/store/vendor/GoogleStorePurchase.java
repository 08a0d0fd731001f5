/*
 * Wraps a billing Purchase for the PurchaseInterface contract, passing each getter through to it.
 * It can also pack the receipt fields into one encoded string. BillingGoogleManager creates it for
 * completed purchases, and consumeProduct gets the wrapped Purchase back through
 * getOriginPurchaseObject to hand it to the helper again.
 */
package com.callalin.platform.store.vendor;

import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.vendor.interfaces.PurchaseInterface;
import com.callalin.platform.store.internal.Utility;
import com.callalin.platform.store.vendor.util.Purchase;

import org.json.JSONObject;

public class GoogleStorePurchase implements PurchaseInterface{

    private static final String logTag = GoogleStorePurchase.class.getName();
    /**
     * Set by the constructor and read by every getter.
     */
    Purchase purchase;

    public GoogleStorePurchase(Purchase purchase){
        this.purchase = purchase;
    }

    @Override
    public String getItemType() {
        return this.purchase.getItemType();
    }

    @Override
    public String getOrderId() {
        return this.purchase.getOrderId();
    }

    @Override
    public String getPackageName() {
        return this.purchase.getPackageName();
    }

    @Override
    public String getProductId() {
        // The product id is the purchase's sku.
        return this.purchase.getSku();
    }

    @Override
    public long getPurchaseTime() {
        return this.purchase.getPurchaseTime();
    }

    @Override
    public int getPurchaseState() {
        return this.purchase.getPurchaseState();
    }

    @Override
    public String getDeveloperPayload() {
        return this.purchase.getDeveloperPayload();
    }

    @Override
    public String getToken() {
        return this.purchase.getToken();
    }

    @Override
    public String getOriginalJson() {
        return this.purchase.getOriginalJson();
    }

    @Override
    public String getSignature() {
        return this.purchase.getSignature();
    }

    @Override
    public boolean isAutoRenewing() {
        return this.purchase.isAutoRenewing();
    }

    @Override
    public JSONObject toJson() {
        return this.purchase.toJson();
    }

    @Override
    public String getPurchaseData() {
        // Builds a JSON object holding the order id, product id, developer payload and the
        // original receipt JSON, then Base64-encodes its text. Any exception is logged and gives
        // null.
        try {
            JSONObject jso = new JSONObject();
            jso.put("order_id", this.getOrderId());
            jso.put("product_id", this.getProductId());
            jso.put("payload", this.getDeveloperPayload());
            jso.put("receipt", this.getOriginalJson());
            return Utility.base64EncodeStr(jso.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(logTag, "getPurchasData exception:" + e.toString());
            return null;
        }
    }

    @Override
    public Object getOriginPurchaseObject() {
        // Returns the Purchase given to the constructor, which consumeProduct casts back for
        // consumeAsync.
        return this.purchase;
    }
}
