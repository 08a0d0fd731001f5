/*
 * Finds the SKU details whose SKU equals sku in an inventory query outcome. The match is reported
 * through the purchasable-product callback with a null error.
 */
package unnamed;

import com.callalin.platform.store.billing.Constants;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.google.util.IabHelper;
import com.callalin.platform.store.billing.vendor.google.util.IabResult;
import com.callalin.platform.store.billing.vendor.google.util.Inventory;
import com.callalin.platform.store.billing.vendor.google.util.SkuDetails;

import java.util.List;

public class SkuDetailsLookupListener implements IabHelper.QueryInventoryFinishedListener
{
	final BillingVendorManager manager;
	final BillingVendorManager.IABPurchasableProductCallback callback;
	final String sku;

	public SkuDetailsLookupListener(BillingVendorManager manager, final BillingVendorManager.IABPurchasableProductCallback callback, String sku)
	{
		this.manager = manager;
		this.callback = callback;
		this.sku = sku;
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory)
	{
		// A null inventory or a null details list yields a null detail with
		// BillingVendorAccountInvalidError, before any SKU is compared.
		if(inventory == null || inventory.getAllSkuDetails() == null)
		{
			this.callback.onResult(null, Constants.ErrorCode.BillingVendorAccountInvalidError);
			return;
		}

		List<SkuDetails> purchasableList = inventory.getAllSkuDetails();
		Logger.d(BillingVendorManager.a(), "purchasableList count:" + purchasableList.size());
		for(SkuDetails detail : purchasableList)
		{
			Logger.d(BillingVendorManager.a(), "detail:" + detail.toString());
			// The first detail whose SKU equals sku is reported at once. If the list is non-empty,
			// a null sku throws NullPointerException here.
			if(this.sku.equals(detail.getSku()))
			{
				this.callback.onResult(detail, null);
				return;
			}
		}

		// Reached only when no detail matched, including an empty list, and reports
		// BillingVendorItemUnavailableError.
		this.callback.onResult(null, Constants.ErrorCode.BillingVendorItemUnavailableError);
	}
}
