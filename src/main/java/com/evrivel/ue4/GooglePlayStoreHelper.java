/*
 * Runs Google Play purchases for the engine on top of IabHelper. The constructor starts setup, and
 * setupDone then gates BeginPurchase and IsAllowedToMakePurchases. BeginPurchase stores the
 * product, the payload flag and purchaseFinished in fields that the inventory listeners read back
 * through the static accessors, then starts the purchase flow with this object as its listener. A
 * successful consumable purchase is handed to QueryInventoryRunnable on the UI thread, and f
 * exposes onConsumeFinished as the consume listener; every other outcome is reported at once.
 * Ownership, price, restore and promotion queries each hand a listener to queryInventoryAsync and
 * return before it answers.
 */
package com.evrivel.ue4;

import android.content.Intent;

import com.android.vending.billing.util.Base64;
import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;

import java.util.Arrays;

import unnamed.ConsumeInventoryListener;
import unnamed.CurrencyInventoryListener;
import unnamed.ProductOwnershipListener;
import unnamed.PromotionInventoryListener;
import unnamed.QueryInventoryRunnable;
import unnamed.RestorePurchasesListener;

/**
 * The engine's store on Google Play, through the in-app billing helper: a consumable purchase is
 * found in the inventory and consumed (ConsumeInventoryListener) before the engine hears it; the
 * owned products, the prices, the restore and the promotions (purchases without the game's
 * payload) are inventory queries. Every answer goes to the engine's natives.
 */
public class GooglePlayStoreHelper extends StoreHelper implements IabHelper.OnIabPurchaseFinishedListener {

	/**
	 * Request code passed to launchPurchaseFlow; onActivityResult returns false for every code and
	 * never compares against it.
	 */
	private static final int PURCHASE_REQUEST_CODE = 10001;

	private final GameActivity activity;
	private final Logger logger;
	private final IabHelper iabHelper;
	/**
	 * False until the setup callback reports success, so a failed or still-running setup makes
	 * BeginPurchase fail at once.
	 */
	private boolean setupDone;
	/**
	 * Set by BeginPurchase for each purchase; onIabPurchaseFinished reads it to choose between
	 * consuming and reporting.
	 */
	private boolean consumable;
	/**
	 * Never null, because SetPayload turns null into empty text; BeginPurchase calls isEmpty on it
	 * and the natives receive it as is.
	 */
	private String payload = "";

	/** The products of the last query or purchase. */
	public String[] productIds = new String[0];
	/** The product being bought (d as the consume listener reads it). */
	public String currentProductId;
	public String d;
	/** Whether the purchase must carry the game's payload. */
	public boolean e;
	/**
	 * Method reference, so the private onConsumeFinished can be handed to IabHelper as a consume
	 * listener from outside this class.
	 */
	public final IabHelper.OnConsumeFinishedListener f = this::onConsumeFinished;
	/** The price, currency and order of the last purchase, for Adjust. */
	public float g;
	public String h;
	public String i;
	/** Whether the engine has heard the purchase's end. */
	public boolean purchaseFinished;

	public GooglePlayStoreHelper(String productKey, GameActivity activity, Logger logger) {
		this.activity = activity;
		this.logger = logger;
		iabHelper = new IabHelper(activity, productKey);
		// Setup is asynchronous: until its callback runs, setupDone stays false and a purchase
		// started too early is refused.
		SetupIapService();
	}

	// Accessors of the inventory listeners.
	public static Logger getLogger(GooglePlayStoreHelper helper) {
		return helper.logger;
	}

	public static Logger a(GooglePlayStoreHelper helper) {
		return helper.logger;
	}

	/** Whether a purchase carries no payload of the game: then it was not bought in the game. */
	public static boolean a(GooglePlayStoreHelper helper, String developerPayload) {
		// Null and empty text both count as no payload; the helper argument is not read.
		return developerPayload == null || developerPayload.isEmpty();
	}

	public static void b(GooglePlayStoreHelper helper, boolean purchaseFinished) {
		helper.purchaseFinished = purchaseFinished;
	}

	public static String[] c(GooglePlayStoreHelper helper) {
		return helper.productIds;
	}

	public static String[] getProductIds(GooglePlayStoreHelper helper) {
		return helper.productIds;
	}

	public static String e(GooglePlayStoreHelper helper) {
		return helper.payload;
	}

	public static String f(GooglePlayStoreHelper helper) {
		return helper.payload;
	}

	public static String getPayload(GooglePlayStoreHelper helper) {
		return helper.payload;
	}

	public static GameActivity g(GooglePlayStoreHelper helper) {
		return helper.activity;
	}

	public static IabHelper h(GooglePlayStoreHelper helper) {
		return helper.iabHelper;
	}

	public static boolean isSetupDone(GooglePlayStoreHelper helper) {
		return helper.setupDone;
	}

	public static GooglePlayStoreHelper getInventoryHelper(GooglePlayStoreHelper helper) {
		return helper;
	}

	/** Finds the bought products in the inventory and consumes the one being bought. */
	public void queryInventoryAsync(String[] productIds) {
		// The first argument true also asks for product details of the listed ids as well as the
		// owned purchases.
		iabHelper.queryInventoryAsync(true, Arrays.asList(productIds), new ConsumeInventoryListener(this));
	}

	@Override
	public void SetupIapService() {
		iabHelper.startSetup(result -> {
			// Only a successful result enables purchases; the message is logged whatever the
			// outcome.
			setupDone = result.isSuccess();
			logger.debug("[GooglePlayStoreHelper] - SetupIapService - " + result.getMessage());
		});
	}

	@Override
	public void SetPayload(String payload) {
		// For example, SetPayload(null) stores "", so the next BeginPurchase sets e to false.
		this.payload = payload == null ? "" : payload;
	}

	@Override
	public void CheckHavePromotion() {
		// No extra ids are passed, so only products the account already owns come back, with their
		// details.
		iabHelper.queryInventoryAsync(true, null, new PromotionInventoryListener(this));
	}

	@Override
	public void RestorePurchases() {
		iabHelper.queryInventoryAsync(true, null, new RestorePurchasesListener(this));
	}

	@Override
	public boolean QueryInAppPurchases(String[] productIds, boolean[] consumable) {
		// Stored before the query starts so the listener can compare the engine's ids with the
		// owned ones through c or getProductIds.
		this.productIds = productIds;
		// The details of the owned products only: a product with details is an owned one.
		iabHelper.queryInventoryAsync(true, null, new ProductOwnershipListener(this));
		return true;
	}

	@Override
	public boolean QueryProductLocaleCurrency(String[] productIds) {
		this.productIds = productIds;
		// Here the ids are passed, so details come back for every listed product and not only for
		// owned ones.
		iabHelper.queryInventoryAsync(true, Arrays.asList(productIds), new CurrencyInventoryListener(this));
		// True only means the query was started; the answer comes later through the listener.
		return true;
	}

	@Override
	public boolean BeginPurchase(String productId, boolean consumable) {
		if (!setupDone) {
			// Even a refused purchase gets a failed completion, with empty receipt and signature,
			// so the engine always hears an answer.
			nativePurchaseComplete(false, productId, payload, "", "");
			return false;
		}
		this.consumable = consumable;
		currentProductId = d = productId;
		// Narrows productIds to this one product, replacing the list of any earlier query.
		productIds = new String[]{productId};
		// True only when a payload was set: after SetPayload(null) or SetPayload("") it is false.
		e = !payload.isEmpty();
		// Cleared before the flow starts; it turns true only when the engine is told the outcome.
		purchaseFinished = false;
		iabHelper.launchPurchaseFlow(activity, productId, PURCHASE_REQUEST_CODE, this, payload);
		return true;
	}

	/** A paid consumable is consumed first (QueryInventoryRunnable); any other answer goes to the engine. */
	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
		logger.debug("[GooglePlayStoreHelper] - onIabPurchaseFinished - " + result.getMessage());
		// Only a successful consumable waits for consumption; a failure or a non-consumable
		// purchase ends here.
		if (result.isSuccess() && consumable) {
			activity.runOnUiThread(new QueryInventoryRunnable(this));
		} else {
			// Set before report, so the flag is already true when the native call runs.
			purchaseFinished = true;
			report(result.isSuccess(), purchase);
		}
	}

	private void onConsumeFinished(Purchase purchase, IabResult result) {
		purchaseFinished = true;
		report(result.isSuccess(), purchase);
	}

	private void report(boolean success, Purchase purchase) {
		if (success) {
			// The receipt is the purchase's original JSON, turned into bytes in the platform's
			// default charset and then Base64-encoded, with the store signature passed alongside.
			nativePurchaseComplete(true, purchase.getSku(), purchase.getDeveloperPayload(),
					Base64.encode(purchase.getOriginalJson().getBytes()), purchase.getSignature());
		} else {
			// A failure can arrive without a purchase, so the product and payload come from the
			// fields BeginPurchase set.
			nativePurchaseComplete(false, currentProductId, payload, "", "");
		}
	}

	@Override
	public boolean IsAllowedToMakePurchases() {
		return setupDone;
	}

	/** The helper answers a purchase through its listener, not through the activity's result. */
	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public native void nativePurchaseComplete(boolean success, String productId, String payload, String receiptData, String signature);

	public native void nativeHavePurchaseComplete(boolean success, String productId, String payload, String receiptData, String signature);

	public native void nativeQueryCurrencyCodeComplete(boolean success, String[] productIds, String[] prices, String[] currencyCodes);

	public native void nativeHavePromotion(String productId, String receiptData, String signature);
}
