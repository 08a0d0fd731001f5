/*
 * Reports the end of a purchase flow to the purchase callback. A failed result becomes onFailed
 * with the converted error code. A successful one is wrapped in a VendorPurchase and passed to
 * onSuccess.
 */
package unnamed;

import com.callalin.platform.store.billing.Constants;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.VendorPurchase;
import com.callalin.platform.store.billing.vendor.google.util.IabHelper;
import com.callalin.platform.store.billing.vendor.google.util.IabResult;
import com.callalin.platform.store.billing.vendor.google.util.Purchase;

import org.json.JSONException;

public class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener
{
	final BillingVendorManager manager;
	final BillingVendorManager.IABPurchaseCallback callback;

	public PurchaseFinishedListener(BillingVendorManager manager, final BillingVendorManager.IABPurchaseCallback callback)
	{
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase purchase)
	{
		// The purchase is concatenated into the message, so a null purchase is logged as null
		// rather than throwing.
		Logger.d(BillingVendorManager.a(), "onIabPurchaseFinished "
				+ " result:" + result.toString() + "  payment:" + purchase);

		if(result.isFailure())
		{
			Constants.ErrorCode errorCode = Constants.ErrorCode.convertIABCodeToErrorCode(result.getResponse());
			callback.onFailed(errorCode);
		}
		else
		{
			Logger.d(BillingVendorManager.a(), "Vendor Purchase successful");

			try
			{
				// Building the VendorPurchase can throw JSONException. That exception is logged
				// and reported as InternalParseError, so a success result still ends in onFailed
				// when the purchase data cannot be parsed.
				VendorPurchase vendorPurchase = new VendorPurchase(purchase);
				if(this.callback != null)
				{
					this.callback.onSuccess(vendorPurchase);
				}
			}
			catch(JSONException e)
			{
				Logger.e(BillingVendorManager.a(), e.toString());
				if(this.callback != null)
				{
					this.callback.onFailed(Constants.ErrorCode.InternalParseError);
				}
			}
		}
	}
}
