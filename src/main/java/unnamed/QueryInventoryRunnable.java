/*
 * Starts an asynchronous inventory query for the helper's product ids once billing setup is done.
 * If setup is not done, native code is told the current purchase failed. If starting the query
 * throws, native code is told the same, but only while purchaseFinished is false.
 */
package unnamed;

import com.evrivel.ue4.GooglePlayStoreHelper;

public class QueryInventoryRunnable implements Runnable
{
	final GooglePlayStoreHelper helper;

	public QueryInventoryRunnable(GooglePlayStoreHelper helper)
	{
		this.helper = helper;
	}

	public void run()
	{
		if (GooglePlayStoreHelper.isSetupDone(this.helper))
		{
			try
			{
				GooglePlayStoreHelper.getInventoryHelper(this.helper).queryInventoryAsync(this.helper.productIds);
			}
			catch (Exception e)
			{
				GooglePlayStoreHelper.getLogger(this.helper).debug("[GooglePlayStoreHelper] - queryInventoryAsync - Exception caught - " + e.getMessage());
				if (!this.helper.purchaseFinished)
					this.helper.nativePurchaseComplete(false, this.helper.currentProductId, GooglePlayStoreHelper.getPayload(this.helper), "", "");
			}
		}
		else
		{
			this.helper.nativePurchaseComplete(false, this.helper.currentProductId, GooglePlayStoreHelper.getPayload(this.helper), "", "");
		}
	}
}
