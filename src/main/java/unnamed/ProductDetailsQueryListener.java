/*
 * Converts an inventory query outcome into the product-details callback. A missing inventory, or a
 * missing SKU details list, yields an empty list with BillingVendorAccountInvalidError. Otherwise
 * every SKU detail is passed on with a null error.
 */
package unnamed;

import com.callalin.platform.store.billing.Constants;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.google.util.IabHelper;
import com.callalin.platform.store.billing.vendor.google.util.IabResult;
import com.callalin.platform.store.billing.vendor.google.util.Inventory;
import com.callalin.platform.store.billing.vendor.google.util.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsQueryListener implements IabHelper.QueryInventoryFinishedListener
{
	final BillingVendorManager manager;
	final BillingVendorManager.IABProductDetailsCallback callback;

	public ProductDetailsQueryListener(BillingVendorManager manager, final BillingVendorManager.IABProductDetailsCallback callback)
	{
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory)
	{
		// Failure is judged from the inventory alone. InventoryQueryTask leaves the inventory null
		// when the query throws, so that case lands here.
		if(inventory == null || inventory.getAllSkuDetails() == null)
		{
			Logger.d(BillingVendorManager.a(), "In requestProductDetail, google account is invalid. relogin google account");

			if(this.callback != null)
			{
				this.callback.onResult(new ArrayList<SkuDetails>(), Constants.ErrorCode.BillingVendorAccountInvalidError);
			}

			return;
		}

		if(this.callback != null)
		{
			List<SkuDetails> detailList = inventory.getAllSkuDetails();
			Logger.d(BillingVendorManager.a(), "queryInventory result list count:" + detailList.size());
			// A null error code marks success, and callers receive the inventory's own list, which
			// may be empty.
			this.callback.onResult(detailList, null);
		}
	}
}
