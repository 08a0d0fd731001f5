/*
 * One process-wide instance wraps an IabHelper. initialize fetches the public key through
 * NXToyEnterRequest, and the static methods named a, setPublicKey and initIabHelper let code
 * outside the class read and set the instance's private state. Every query, purchase and consume
 * first checks isReady; when the helper is null or not set up, the callback is answered at once
 * with an error or an empty list instead of calling the helper. The helper's results come back
 * through listener objects that are given this manager and the caller's callback.
 */
package com.callalin.platform.store.billing.vendor;

import android.app.Activity;
import android.content.Context;

import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.request.NXToyEnterRequest;
import com.callalin.platform.store.billing.vendor.google.util.IabHelper;
import com.callalin.platform.store.billing.vendor.google.util.SkuDetails;
import com.callalin.platform.store.internal.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.co.callalin.utility.Logger;

import unnamed.ConsumeFinishedListener;
import unnamed.ConsumeInventoryCallback;
import unnamed.InitRequestListener;
import unnamed.ProductDetailsQueryListener;
import unnamed.PurchaseFinishedListener;
import unnamed.PurchasesQueryListener;
import unnamed.SetupFinishedListener;
import unnamed.SkuDetailsLookupListener;

/**
 * The store's vendor, Google Play's in-app billing through the IAB helper: set up with the public
 * key that the store server gives for the game's client id, it answers the products' details,
 * whether a product can be bought, the purchase, the owned purchases and their consume.
 */
public class BillingVendorManager {

    private static final String TAG = BillingVendorManager.class.getName();
    /**
     * The request code that launchPurchaseFlow starts the purchase activity with, so its result
     * can be told apart from other activity results.
     */
    private static final int REQUEST_CODE_BILLING = 10248;
    /**
     * Created lazily by getInstance and never replaced.
     */
    private static BillingVendorManager instance;

    /**
     * Null until initIabHelper builds it; isReady treats null as not set up.
     */
    private IabHelper iabHelper;
    /**
     * Has to be set through setPublicKey before initIabHelper, which builds the helper with it.
     */
    private String publicKey;
    private IABInitCallback initCallback;

    /**
     * Reports initialization outcome, giving a numeric reason and text on failure.
     */
    public interface IABInitCallback {

        void onSuccess();

        void onFailedToRequest(int errorReason, String reason);

    }

    /**
     * Reports the outcome of consuming a purchase token.
     */
    public interface IABConsumeCallback {
        void onSuccess();

        void onFailed(Constants.ErrorCode error);
    }

    /**
     * Receives product details, along with an error code describing any failure.
     */
    public interface IABProductDetailsCallback {

        void onResult(List<SkuDetails> productList, Constants.ErrorCode error);

    }

    /**
     * Receives the product to check, along with an error code describing any failure.
     */
    public interface IABPurchasableProductCallback {

        void onResult(SkuDetails productInterface, Constants.ErrorCode error);

    }

    /**
     * Receives the completed purchase on success, or an error code on failure.
     */
    public interface IABPurchaseCallback {

        void onSuccess(VendorPurchase purchaseResult);

        void onFailed(Constants.ErrorCode error);

    }

    /**
     * Receives the purchases currently owned according to the vendor.
     */
    public interface IABQueryInventoryCallback {

        void onResult(List<VendorPurchase> purchaseList);

    }

    /**
     * Synchronized so that two first callers can't each create an instance.
     */
    public static synchronized BillingVendorManager getInstance() {
        if (instance == null) {
            instance = new BillingVendorManager();
        }
        return instance;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Same value as getTag.
     */
    public static String a() {
        return TAG;
    }

    /** The init callback waiting for the helper's setup. */
    public static IABInitCallback a(BillingVendorManager manager) {
        return manager.initCallback;
    }

    public static void a(BillingVendorManager manager, IABInitCallback callback) {
        manager.initCallback = callback;
    }

    public static void setPublicKey(BillingVendorManager manager, String publicKey) {
        manager.publicKey = publicKey;
    }

    public static void initIabHelper(BillingVendorManager manager, Context context, IABInitCallback callback) {
        // Stored before startSetup so that the waiting callback is in place no matter when setup
        // finishes.
        manager.initCallback = callback;
        // A second call replaces the helper with a fresh one built from the current publicKey.
        manager.iabHelper = new IabHelper(context, manager.publicKey);
        manager.iabHelper.startSetup(new SetupFinishedListener(manager));
    }

    /** Consumes an owned purchase at the vendor. */
    public static void a(BillingVendorManager manager, VendorPurchase purchase, IABConsumeCallback callback) {
        // Hands the helper the purchase object held in the VendorPurchase's purchase field.
        manager.iabHelper.consumeAsync(purchase.purchase, new ConsumeFinishedListener(manager, callback));
    }

    /**
     * A helper that exists but has not finished setup counts as not ready.
     */
    private boolean isReady() {
        return iabHelper != null && iabHelper.isSetupDone();
    }

    /**
     * Once set up, the vendor answers at once; else the store server's enter for the client id
     * gives the public key (InitRequestListener), then the helper is set up.
     */
    public void initialize(Context context, String clientId, IABInitCallback callback) {
        // Readiness is checked first, so once the helper is set up the client id is no longer
        // looked at.
        if (isReady()) {
            callback.onSuccess();
        } else if (Utility.isNullOrEmpty(clientId)) {
            // For example, a null or empty id before setup gives onFailedToRequest(24004, "The
            // store could not be initialized.").
            Constants.ErrorCode errorCode = Constants.ErrorCode.StoreInitializeFailError;
            callback.onFailedToRequest(errorCode.getValue(), errorCode.getMessage());
        } else {
            NXToyRequestPostman.getInstance().postRequest(new NXToyEnterRequest(clientId), new InitRequestListener(this, callback, context));
        }
    }

    public void requestProductDetails(List<String> productIds, IABProductDetailsCallback callback) {
        // Readiness is checked before the ids, so an empty list on a vendor that isn't set up
        // reports 24008, not 24007; both cases answer a new empty list, never null.
        if (!isReady()) {
            callback.onResult(new ArrayList<SkuDetails>(), Constants.ErrorCode.BillingIabNotInitializedError);
        } else if (productIds == null || productIds.isEmpty()) {
            callback.onResult(new ArrayList<SkuDetails>(), Constants.ErrorCode.BillingParameterInvalidError);
        } else {
            // true asks the helper for the listed products' details as well; no subscription ids
            // are passed.
            iabHelper.queryInventoryAsync(true, productIds, null, new ProductDetailsQueryListener(this, callback));
        }
    }

    public void checkPurchasbleProduct(String productId, IABPurchasableProductCallback callback) {
        if (!isReady()) {
            // Failures answer a null product along with the error code.
            callback.onResult(null, Constants.ErrorCode.BillingIabNotInitializedError);
        } else if (Utility.isNullOrEmpty(productId)) {
            callback.onResult(null, Constants.ErrorCode.BillingParameterInvalidError);
        } else {
            // The single id is queried as a one-element list, and the lookup listener is also
            // given the id.
            iabHelper.queryInventoryAsync(true, Collections.singletonList(productId), null, new SkuDetailsLookupListener(this, callback, productId));
        }
    }

    /** The purchase carries the payload, which the store server checks against its stamp. */
    public void purchaseProduct(Activity activity, String productId, String payload, IABPurchaseCallback callback) {
        // Logs before any check, so failed calls are logged too.
        Logger.d(TAG, "[purchaseProduct] productId:" + productId + "  payload:" + payload);
        if (!isReady()) {
            callback.onFailed(Constants.ErrorCode.BillingIabNotInitializedError);
        } else if (Utility.isNullOrEmpty(productId) || activity == null) {
            callback.onFailed(Constants.ErrorCode.BillingParameterInvalidError);
        } else {
            iabHelper.launchPurchaseFlow(activity, productId, REQUEST_CODE_BILLING, new PurchaseFinishedListener(this, callback), payload);
        }
    }

    /** The owned purchases; none when the vendor is not set up. */
    public void queryInventory(IABQueryInventoryCallback callback) {
        if (!isReady()) {
            callback.onResult(new ArrayList<VendorPurchase>());
        } else {
            // false skips product details and asks only for owned purchases.
            iabHelper.queryInventoryAsync(false, null, null, new PurchasesQueryListener(this, callback));
        }
    }

    /** Consumes the owned purchase of a product (ConsumeInventoryCallback finds it). */
    public void consumeProduct(String productId, IABConsumeCallback callback) {
        if (!isReady() || Utility.isNullOrEmpty(productId)) {
            if (callback != null) {
                // When both checks fail, not being ready wins, so 24008 is reported even for an
                // empty id; a null callback is simply not told.
                callback.onFailed(isReady() ? Constants.ErrorCode.BillingParameterInvalidError : Constants.ErrorCode.BillingIabNotInitializedError);
            }
            return;
        }
        // A consume needs the purchase object, so the owned purchases are queried first and
        // ConsumeInventoryCallback is given the id and the callback.
        queryInventory(new ConsumeInventoryCallback(this, callback, productId));
    }
}
