package com.callalin.platform.store.billing.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.callalin.platform.store.billing.PaymentInfo;

import java.util.List;

import org.json.JSONObject;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.Product;

/*
 * Interface for IAP services to purchase items
 */
public interface Billinginterface {

    /**
     * Purchase products.
     *
     * @param paymentInfo {@link PaymentInfo}.
     * @param activity {@link Activity}.
     * @param callback {@link Billinginterface.RequestPaymentCallback}.
     */
    public void requestPayment(PaymentInfo paymentInfo, Activity activity, Billinginterface.RequestPaymentCallback callback);

    /**
     * Purchase products.
     * @param productId
     * @param developerPayload
     * @param pidAndProvider
     * @param activity
     * @param callback
     */
    @Deprecated
    public void requestPayment(String productId, String developerPayload, JSONObject pidAndProvider, Activity activity, Billinginterface.RequestPaymentCallback callback);

    /**
     * Purchase products.
     * @param productId
     * @param developerPayload
     * @param pidAndProvider
     * @param tidAndPid
     * @param activity
     * @param callback
     */
    @Deprecated
    public void requestPayment(String productId, String developerPayload, JSONObject pidAndProvider, JSONObject tidAndPid, Activity activity, Billinginterface.RequestPaymentCallback callback);

    /**
     * Call when Activity is result.
     *
     * @param requestCode a request code.
     * @param resultCode a result code.
     * @param data Intent.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Retrieving product info from store.
     *
     * @param productIdList List of productId.
     * @param callback {@link Billinginterface.RequestProductsCallback}.
     */
    public void requestProducts(List<String> productIdList, Billinginterface.RequestProductsCallback callback);

    /**
     * Restore purchase items.
     *
     * @param userTag User tag.
     * @param callback {@link Billinginterface.RestoreCallback}.
     */
    public void restore(String userTag, Billinginterface.RestoreCallback callback);

    /**
     * callback interface about requesting purchase.
     */
    public interface RequestPaymentCallback {
        /**
         * Called once the payment request finishes, with its transaction.
         */
        void onRequestPaymentCompleted(Transaction transactionReceipt);
    }

    /**
     * callback interface about requesting products info.
     */
    public interface RequestProductsCallback {
        /**
         * Receives the looked-up products, together with an Error describing any failure.
         */
        void onRequestProductsCompleted(List<Product> productList, com.callalin.platform.store.billing.Error error);
    }

    /**
     * callback interface about restoring purchase items.
     */
    public interface RestoreCallback {
        /**
         * Receives the list of transactions recovered by a restore.
         */
        void onRestored(List<Transaction> transactionReceiptList);
    }
}
