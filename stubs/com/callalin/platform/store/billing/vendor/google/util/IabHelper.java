// Stand-in for the in-app billing helper (Google's sample helper, which the SDK carries a copy of)
// and its binding to Google Play's billing service: it asks the service's stand-in
// (com.android.vending.billing.InAppBillingService). Inventory queries and consumes run on a
// thread of their own (the helper's tasks InventoryQueryTask and ConsumeTask) and answer on the
// main thread; the purchase screen answers at once with the buyer's choice. IabResult and
// IabException are the SDK's own.
package com.callalin.platform.store.billing.vendor.google.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.ConsumeTask;
import unnamed.InventoryQueryTask;

public class IabHelper {

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
    }

    /** Whether the helper was disposed (then its tasks answer nothing); this stand-in is never disposed. */
    public boolean d;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean setupDone;

    /**
     * Context and key are ignored, so unlike Google's sample helper, no purchase signature is
     * checked.
     */
    public IabHelper(android.content.Context context, String base64PublicKey) {
    }

    /** The billing service is there: the setup succeeds. */
    public void startSetup(OnIabSetupFinishedListener listener) {
        setupDone = true;
        handler.post(() -> listener.onIabSetupFinished(new IabResult(InAppBillingService.OK, null)));
    }

    public boolean isSetupDone() {
        return setupDone;
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, List<String> moreSubs, QueryInventoryFinishedListener listener) {
        new Thread(new InventoryQueryTask(this, querySkuDetails, moreSkus, moreSubs, listener, handler)).start();
    }

    /** The owned purchases and, when asked, the details of the owned products and of moreSkus. */
    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus, List<String> moreSubs) throws IabException {
        // moreSubs is ignored and no subscriptions are listed, whereas the sample helper also
        // queries subscription purchases and details.
        Inventory inventory = new Inventory();
        Set<String> skus = new LinkedHashSet<>();
        for (String[] owned : InAppBillingService.purchases()) {
            Purchase purchase = new Purchase(owned[0], owned[1]);
            inventory.purchases.add(purchase);
            skus.add(purchase.getSku());
        }
        if (querySkuDetails) {
            if (moreSkus != null) {
                skus.addAll(moreSkus);
            }
            for (String details : InAppBillingService.skuDetails(skus)) {
                inventory.skuDetails.add(new SkuDetails(details));
            }
        }
        return inventory;
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        // No setup or single-operation check is made here, where the sample helper throws
        // IllegalStateException.
        int response = InAppBillingService.buy(activity.getPackageName(), sku, extraData);
        String[] owned = response == InAppBillingService.OK ? InAppBillingService.owned(sku) : null;
        IabResult result = new IabResult(response, (owned == null ? "not bought: " : "bought: ") + sku);
        Purchase purchase = owned == null ? null : new Purchase(owned[0], owned[1]);
        handler.post(() -> listener.onIabPurchaseFinished(result, purchase));
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        new Thread(new ConsumeTask(this, Collections.singletonList(purchase), listener, handler, null)).start();
    }

    /** Consumes a purchase (on the task's thread). */
    public void a(Purchase purchase) throws IabException {
        int response = InAppBillingService.consume(purchase.getToken());
        if (response != InAppBillingService.OK) {
            throw new IabException(response, "not consumed: " + purchase.getSku());
        }
    }

    /** The end of an async operation; the stand-in runs any number at once. */
    public void a() {
    }

    /** What a response of the billing service means, in the SDK's results (IabResult's message). */
    public static String getResponseDesc(int code) {
        // Only these five responses get words and other codes give "response " and the number,
        // while the sample helper's texts read like "1:User Canceled" and it also names its own
        // negative error codes.
        switch (code) {
            case InAppBillingService.OK:
                return "done";
            case InAppBillingService.USER_CANCELED:
                return "the buyer backed out";
            case InAppBillingService.ITEM_UNAVAILABLE:
                return "not on sale";
            case InAppBillingService.ITEM_ALREADY_OWNED:
                return "owned already";
            case InAppBillingService.ITEM_NOT_OWNED:
                return "not owned";
            default:
                return "response " + code;
        }
    }
}
