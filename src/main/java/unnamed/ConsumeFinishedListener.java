/*
 * Adapts the outcome of a single consume to the manager's consume callback. A failed result is
 * logged and reported through onFailed; a successful one triggers onSuccess. When the callback is
 * null, only the log entry happens.
 */
package unnamed;

import com.callalin.platform.store.billing.Constants;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.google.util.IabHelper;
import com.callalin.platform.store.billing.vendor.google.util.IabResult;
import com.callalin.platform.store.billing.vendor.google.util.Purchase;

public class ConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener
{
	final BillingVendorManager manager;
	final BillingVendorManager.IABConsumeCallback callback;

	public ConsumeFinishedListener(BillingVendorManager manager, final BillingVendorManager.IABConsumeCallback callback)
	{
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result)
	{
		if(result.isFailure())
		{
			Logger.d(BillingVendorManager.a(), "consume failed. result:" + result.toString());
			if(this.callback != null)
			{
				// The result's raw response number goes through convertIABCodeToErrorCode, so
				// callers receive platform error codes rather than vendor response codes.
				Constants.ErrorCode errorCode = Constants.ErrorCode.convertIABCodeToErrorCode(result.getResponse());
				this.callback.onFailed(errorCode);
			}
		}
		else
		{
			Logger.d(BillingVendorManager.a(), "consume finished");
			if(this.callback != null)
			{
				this.callback.onSuccess();
			}
		}
	}
}
