/*
 * Forwards a setup result to the object returned by BillingVendorManager.a(manager), but only when
 * that object is non-null. A failure sends the converted error code's value and message to
 * onFailedToRequest, and a success calls onSuccess. Afterwards, a null IABInitCallback is passed
 * to BillingVendorManager.a(manager, ...).
 */
package unnamed;

import com.callalin.platform.store.billing.Constants;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.google.util.IabHelper;
import com.callalin.platform.store.billing.vendor.google.util.IabResult;

public class SetupFinishedListener implements IabHelper.OnIabSetupFinishedListener
{
	final BillingVendorManager manager;

	public SetupFinishedListener(BillingVendorManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void onIabSetupFinished(IabResult result)
	{
		Logger.d(BillingVendorManager.a(), "In initIabHelper, iabInitCallback : " + BillingVendorManager.a(manager));
		if(BillingVendorManager.a(manager) != null)
		{
			if(result.isFailure())
			{
				Constants.ErrorCode errorCode = Constants.ErrorCode.convertIABCodeToErrorCode(result.getResponse());
				BillingVendorManager.a(manager).onFailedToRequest(errorCode.getValue(), errorCode.getMessage());
			}
			else
			{
				BillingVendorManager.a(manager).onSuccess();
			}

			BillingVendorManager.a(manager, (BillingVendorManager.IABInitCallback) null);
		}
	}

}
