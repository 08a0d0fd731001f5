/*
 * Turns the game's purchase calls into work for other classes. A payment becomes a Transaction in
 * state Initialized that TransactionProcessor runs with the activity. A product query goes
 * straight to BillingVendorManager, and a restore goes to PurchaseRestorer. Each public callback
 * is wrapped in an adapter before it is handed on.
 */
package com.callalin.platform.store.billing;

import android.app.Activity;

import com.callalin.platform.store.billing.interfaces.Billinginterface;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.internal.LoadingProgressBar;

import java.util.List;

import org.json.JSONException;

import unnamed.PaymentCallbackAdapter;
import unnamed.ProductDetailsCallback;
import unnamed.PurchaseRestorer;
import unnamed.RestoreCallbackAdapter;
import unnamed.TransactionProcessor;

/**
 * The store's billing: the products' details from the vendor, a payment (a transaction that the
 * TransactionProcessor takes through the vendor and the store server), and the restore of the
 * purchases that are not delivered yet.
 */
public class Billing {

    public interface RequestPaymentCallback extends Billinginterface.RequestPaymentCallback {
    }

    public interface RequestProductsCallback extends Billinginterface.RequestProductsCallback {
    }

    public interface RestoreCallback extends Billinginterface.RestoreCallback {
    }

    /**
     * Starts the payment's transaction from the activity, with a loading bar over it until the
     * transaction ends; the item and character go to the store server with the stamp parameters.
     */
    public static void requestPayment(PaymentInfo paymentInfo, Activity activity, RequestPaymentCallback callback) {
        Transaction transaction = new Transaction(Transaction.State.Initialized)
                .setProductId(paymentInfo.getProductId())
                .setUserId(paymentInfo.getUserId())
                .setMeta(paymentInfo.getMeta())
                .setServicePayload(paymentInfo.getServicePayload());
        // putOpt skips a null value, so a payment without an item or character id leaves that key
        // out. A JSONException is only printed, and the payment still goes on.
        try {
            transaction.getStampParameters().putOpt("item_id", paymentInfo.getItemId());
            transaction.getStampParameters().putOpt("character_id", paymentInfo.getCharacterId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown on the caller's activity before processing starts; the processor is also given the
        // activity, so setActivity has to come before process.
        LoadingProgressBar.show(activity);
        TransactionProcessor processor = new TransactionProcessor(transaction);
        processor.setActivity(activity);
        processor.process(new PaymentCallbackAdapter(callback));
    }

    public static void requestProducts(List<String> productIds, RequestProductsCallback callback) {
        // The adapter receives the asked ids along with the callback, not only the vendor's
        // answer.
        BillingVendorManager.getInstance().requestProductDetails(productIds, new ProductDetailsCallback(productIds, callback));
    }

    public static void restore(String userTag, RestoreCallback callback) {
        PurchaseRestorer.restorePurchases(userTag, new RestoreCallbackAdapter(callback));
    }
}
