/*
 * Searches the owned purchases for the one whose SKU equals productId, then passes it and the
 * callback to BillingVendorManager.a. If the list is null or empty, or no SKU matches, the
 * callback gets BillingVendorItemNotOwned instead. In those cases that call is never reached.
 */
package unnamed;

import com.callalin.platform.store.billing.Constants;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.VendorPurchase;

import java.util.List;

public class ConsumeInventoryCallback implements BillingVendorManager.IABQueryInventoryCallback
{
	final BillingVendorManager manager;
	final BillingVendorManager.IABConsumeCallback callback;
	final String productId;

	public ConsumeInventoryCallback(BillingVendorManager manager, final BillingVendorManager.IABConsumeCallback callback, String productId)
	{
		this.manager = manager;
		this.callback = callback;
		this.productId = productId;
	}

	@Override
	public void onResult(List<VendorPurchase> result)
	{
		Logger.d(BillingVendorManager.a(), "In consumeProduct, queryInven result:" + result);
		if(result != null && !result.isEmpty())
		{
			VendorPurchase purchase = null;
			for(VendorPurchase restoredPurchase : result)
			{
				Logger.d(BillingVendorManager.a(), "In consumeProduct, productId:" + this.productId + ", restoreProductId:" + restoredPurchase.getSku());
				// The comparison starts from productId, so a null productId throws
				// NullPointerException here. The first match wins, and any later purchase with the
				// same SKU is ignored.
				if(this.productId.equals(restoredPurchase.getSku()))
				{
					purchase = restoredPurchase;
					break;
				}
			}

			if(purchase == null)
			{
				Logger.d(BillingVendorManager.a(), "In consumeProduct, purchase object not exist. Already consumed");

				if(this.callback != null)
				{
					this.callback.onFailed(Constants.ErrorCode.BillingVendorItemNotOwned);
				}

				return;
			}

			BillingVendorManager.a(this.manager, purchase, this.callback);
		}
		else
		{
			if(this.callback != null)
			{
				this.callback.onFailed(Constants.ErrorCode.BillingVendorItemNotOwned);
			}
		}

	}
}
