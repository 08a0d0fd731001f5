/*
 * Handles the result of a billing inventory query. For each configured product id that the
 * inventory has details for, it collects the price string and currency code, then reports to
 * native code through nativeQueryCurrencyCodeComplete. The helper's full product id array is
 * always passed on. The price and code arrays follow the order of the ids that were found, and
 * both are null when the query failed or no id had details.
 */
package unnamed;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.evrivel.ue4.GooglePlayStoreHelper;

import java.util.ArrayList;
import java.util.List;

public class CurrencyInventoryListener implements IabHelper.QueryInventoryFinishedListener
{
	final GooglePlayStoreHelper helper;

	public CurrencyInventoryListener(GooglePlayStoreHelper helper)
	{
		this.helper = helper;
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory)
	{
		GooglePlayStoreHelper.getLogger(this.helper).debug("[GooglePlayStoreHelper] - CurrencyInventoryListener::onQueryInventoryFinished - " + result);
		if (result.isSuccess())
		{
			List<String> prices = new ArrayList();
			List<String> currencyCodes = new ArrayList();
			for (int i = 0; i < GooglePlayStoreHelper.getProductIds(this.helper).length; i++)
			{
				String sku = GooglePlayStoreHelper.getProductIds(this.helper)[i];
				GooglePlayStoreHelper.getLogger(this.helper).debug("[GooglePlayStoreHelper] - Checking details for " + sku);
				// Ids without details are skipped, so prices and currencyCodes always have the
				// same length as each other but can be shorter than the id list.
				if (inventory.hasDetails(sku))
				{
					GooglePlayStoreHelper.getLogger(this.helper).debug("[GooglePlayStoreHelper] - Found details for " + sku);
					prices.add(inventory.getSkuDetails(sku).getPrice());
					currencyCodes.add(inventory.getSkuDetails(sku).getPriceCurrencyCode());
				}
			}
			if (prices.size() > 0)
			{
				// A partial result still counts as success. With 5 ids queried and 3 found, the
				// mismatch is only logged and true is reported.
				if (prices.size() != GooglePlayStoreHelper.getProductIds(this.helper).length)
				{
					GooglePlayStoreHelper.getLogger(this.helper).debug("[GooglePlayStoreHelper] - Mismatch in the number of products returned vs those queried.");
					GooglePlayStoreHelper.getLogger(this.helper).debug("[GooglePlayStoreHelper] - Requested: " + GooglePlayStoreHelper.getProductIds(this.helper).length + ", Received information for: " + prices.size());
				}
				GooglePlayStoreHelper.getLogger(this.helper).debug("[GooglePlayStoreHelper] - CurrencyInventoryListener::onQueryInventoryFinished - Succeeded.");
				this.helper.nativeQueryCurrencyCodeComplete(true, GooglePlayStoreHelper.getProductIds(this.helper), (String[])prices.toArray(new String[prices.size()]), (String[])currencyCodes.toArray(new String[currencyCodes.size()]));
			}
			else
			{
				// A successful query with no details for any id is reported the same way as a
				// failed query.
				GooglePlayStoreHelper.getLogger(this.helper).debug("[GooglePlayStoreHelper] - CurrencyInventoryListener::onQueryInventoryFinished - Failed. " + result.getMessage());
				this.helper.nativeQueryCurrencyCodeComplete(false, GooglePlayStoreHelper.getProductIds(this.helper), null, null);
			}
		}
		else
		{
			GooglePlayStoreHelper.getLogger(this.helper).debug("[GooglePlayStoreHelper] - CurrencyInventoryListener::onQueryInventoryFinished - Failed. " + result.getMessage());
			this.helper.nativeQueryCurrencyCodeComplete(false, GooglePlayStoreHelper.getProductIds(this.helper), null, null);
		}
	}
}
