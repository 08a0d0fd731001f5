// Stand-in for the in-app billing helper that the engine's Google Play store uses (Google's sample
// helper) and its binding to Google Play's billing service: it asks the service's stand-in
// (com.android.vending.billing.InAppBillingService) and answers on the main thread; the purchase
// screen answers at once with the buyer's choice.
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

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

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Context and key are ignored, and unlike Google's sample helper, no purchase signature is
     * checked against the key.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /** The billing service is there: the setup succeeds. */
    public void startSetup(OnIabSetupFinishedListener listener) {
        handler.post(() -> listener.onIabSetupFinished(new IabResult(0, "Google Play's billing is there")));
    }

    /** The owned purchases and, when asked, the details of the owned products and of moreSkus. */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory();
        Set<String> skus = new LinkedHashSet<>();
        for (String[] owned : InAppBillingService.purchases()) {
            Purchase purchase = new Purchase(owned[0], owned[1]);
            inventory.purchases.put(purchase.getSku(), purchase);
            skus.add(purchase.getSku());
        }
        if (querySkuDetails) {
            if (moreSkus != null) {
                skus.addAll(moreSkus);
            }
            for (String json : InAppBillingService.skuDetails(skus)) {
                SkuDetails details = new SkuDetails(json);
                inventory.mSkuMap.put(details.getSku(), details);
            }
        }
        // The inventory is built on the caller's thread; the sample helper queries on a thread of
        // its own.
        handler.post(() -> listener.onQueryInventoryFinished(new IabResult(0, "the owned purchases and the products asked for"), inventory));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        // Unlike the sample helper, which throws IllegalStateException before setup or while
        // another async operation runs, this call makes neither check.
        int response = InAppBillingService.buy(activity.getPackageName(), sku, extraData);
        String[] owned = response == InAppBillingService.OK ? InAppBillingService.owned(sku) : null;
        IabResult result = new IabResult(response, (owned == null ? "not bought: " : "bought: ") + sku);
        Purchase purchase = owned == null ? null : new Purchase(owned[0], owned[1]);
        handler.post(() -> listener.onIabPurchaseFinished(result, purchase));
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        int response = InAppBillingService.consume(purchase.getToken());
        handler.post(() -> listener.onConsumeFinished(purchase, new IabResult(response, "")));
    }
}
