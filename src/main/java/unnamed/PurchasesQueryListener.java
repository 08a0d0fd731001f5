/*
 * Turns an inventory query outcome into a list of VendorPurchase for the query callback. A failed
 * result gives an empty list. A successful one wraps every purchase from the inventory; any
 * purchase whose wrapping throws is logged and left out, so the list can be shorter than the
 * inventory's.
 */
package unnamed;

import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.VendorPurchase;
import com.callalin.platform.store.billing.vendor.google.util.IabHelper;
import com.callalin.platform.store.billing.vendor.google.util.IabResult;
import com.callalin.platform.store.billing.vendor.google.util.Inventory;
import com.callalin.platform.store.billing.vendor.google.util.Purchase;

import java.util.ArrayList;
import java.util.List;

public class PurchasesQueryListener implements IabHelper.QueryInventoryFinishedListener
{
	final BillingVendorManager manager;
	final BillingVendorManager.IABQueryInventoryCallback callback;

	public PurchasesQueryListener(BillingVendorManager manager, final BillingVendorManager.IABQueryInventoryCallback callback)
	{
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory)
	{
		if(result.isFailure())
		{
			Logger.d(BillingVendorManager.a(), "Failed to query inventory: " + result.toString());
			this.callback.onResult(new ArrayList<VendorPurchase>());
		}
		else
		{
			Logger.d(BillingVendorManager.a(), "Query inventory was successful.");

			// The inventory is read only after a success result, which InventoryQueryTask pairs
			// with the inventory returned by queryInventory.
			List<Purchase> purchaseList = inventory.getAllPurchases();
			List<VendorPurchase> vendorPurchaseList = new ArrayList<VendorPurchase>();
			for(Purchase payment : purchaseList)
			{

				Logger.d(BillingVendorManager.a(), "queryInventory payment:" + payment.toString());
				try
				{
					vendorPurchaseList.add(new VendorPurchase(payment));
				}
				catch(Exception e)
				{
					Logger.d(BillingVendorManager.a(), "[In QueryInventory], JsonException e:" + e.toString());
				}
			}

			if(this.callback != null)
			{
				this.callback.onResult(vendorPurchaseList);
			}
		}
	}
}
