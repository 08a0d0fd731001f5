/*
 * Turns the per-purchase outcomes of a multi-consume into integer codes and reports them together
 * with the caller's purchase list. Each result appends one entry to resultCodes, in the order of
 * results: 0 for success, or the converted error code's value for failure.
 */
package unnamed;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.google.util.IabHelper;
import com.callalin.platform.store.billing.vendor.google.util.IabResult;
import com.callalin.platform.store.billing.vendor.google.util.Purchase;

import java.util.ArrayList;
import java.util.List;

public class ConsumeMultiFinishedListener implements IabHelper.OnConsumeMultiFinishedListener
{
	final BillingVendorManager manager;
	final ArrayList resultCodes;
	final BillingVendorManager.IABMultiConsumeCallback callback;
	final List purchases;

	public ConsumeMultiFinishedListener(BillingVendorManager manager, ArrayList resultCodes, final BillingVendorManager.IABMultiConsumeCallback callback, List purchases)
	{
		this.manager = manager;
		this.resultCodes = resultCodes;
		this.callback = callback;
		this.purchases = purchases;
	}

	@Override
	public void onConsumeMultiFinished(List<Purchase> list, List<IabResult> results)
	{
		for(IabResult result : results)
		{
			if(result.isFailure())
			{
				Constants.ErrorCode errorCode = Constants.ErrorCode.convertIABCodeToErrorCode(result.getResponse());
				this.resultCodes.add(errorCode.getValue());
			}
			else
			{
				this.resultCodes.add(0);
			}
		}

		if(this.callback != null)
		{
			// The purchases reported here are the list stored at construction, not this method's
			// list argument.
			this.callback.onResult(this.purchases, this.resultCodes);
		}

	}
}
