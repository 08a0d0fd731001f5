/*
 * Abstract store contract the engine calls without knowing which store backs it. Each
 * implementation turns these calls into requests to its own store and answers through its own
 * natives, so a return value is not itself the store's result.
 */
package com.evrivel.ue4;

import android.content.Intent;

/**
 * The engine's in-app store, which GameActivity starts for the store the app came from (Google
 * Play or ONE store): each answer goes to the engine through the store's natives.
 */
public abstract class StoreHelper {

	public abstract void SetupIapService();

	/** The payload that the next purchase carries. */
	public abstract void SetPayload(String payload);

	public abstract void CheckHavePromotion();

	public abstract void RestorePurchases();

	public abstract boolean QueryInAppPurchases(String[] productIds, boolean[] consumable);

	public abstract boolean BeginPurchase(String productId, boolean consumable);

	public abstract boolean IsAllowedToMakePurchases();

	public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);

	public abstract boolean QueryProductLocaleCurrency(String[] productIds);
}
