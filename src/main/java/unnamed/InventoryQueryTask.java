/*
 * Runs helper.queryInventory on the current thread and posts the outcome through the handler to
 * the listener. The result starts as a success with response 0. If the query throws IabException,
 * the exception's result replaces it and the inventory stays null.
 */
package unnamed;

import android.os.Handler;

import com.callalin.platform.store.billing.vendor.google.util.IabException;
import com.callalin.platform.store.billing.vendor.google.util.IabHelper;
import com.callalin.platform.store.billing.vendor.google.util.IabResult;
import com.callalin.platform.store.billing.vendor.google.util.Inventory;

import java.util.List;

public class InventoryQueryTask implements Runnable
{
	final IabHelper helper;
	final boolean querySkuDetails;
	final List moreSkus;
	final List moreSubs;
	final IabHelper.QueryInventoryFinishedListener listener;
	final Handler handler;

	public InventoryQueryTask(IabHelper helper, boolean querySkuDetails, List moreSkus, List moreSubs, IabHelper.QueryInventoryFinishedListener listener, Handler handler)
	{
		this.helper = helper;
		this.querySkuDetails = querySkuDetails;
		this.moreSkus = moreSkus;
		this.moreSubs = moreSubs;
		this.listener = listener;
		this.handler = handler;
	}

	@Override
	public void run()
	{
		IabResult result = new IabResult(0, "Inventory refresh successful.");
		Inventory inv = null;

		try
		{
			inv = this.helper.queryInventory(this.querySkuDetails, this.moreSkus, this.moreSubs);
		}
		catch(IabException ex)
		{
			result = ex.getResult();
		}

		// helper.a() is called in every case first. Nothing is posted when helper.d is true or the
		// listener is null.
		this.helper.a();
		if(!this.helper.d && this.listener != null)
		{
			this.handler.post(new InventoryResultNotifier(this, result, inv));
		}

	}
}
