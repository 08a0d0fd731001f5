/*
 * Calls helper.a on each purchase in order and builds one IabResult per purchase. It then posts
 * the gathered results through the handler to whichever of the single and multi listeners are set.
 * A purchase whose call throws IabException keeps its slot with the exception's result, so results
 * stay index-aligned with purchases.
 */
package unnamed;

import android.os.Handler;

import com.callalin.platform.store.billing.vendor.google.util.IabException;
import com.callalin.platform.store.billing.vendor.google.util.IabHelper;
import com.callalin.platform.store.billing.vendor.google.util.IabResult;
import com.callalin.platform.store.billing.vendor.google.util.Purchase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConsumeTask implements Runnable
{
	final IabHelper helper;
	final List purchases;
	final IabHelper.OnConsumeFinishedListener listener;
	final Handler handler;
	final IabHelper.OnConsumeMultiFinishedListener multiListener;

	public ConsumeTask(IabHelper helper, List purchases, IabHelper.OnConsumeFinishedListener listener, Handler handler, IabHelper.OnConsumeMultiFinishedListener multiListener)
	{
		this.helper = helper;
		this.purchases = purchases;
		this.listener = listener;
		this.handler = handler;
		this.multiListener = multiListener;
	}

	@Override
	public void run()
	{
		List results = new ArrayList();
		Iterator iterator = this.purchases.iterator();

		while(iterator.hasNext())
		{
			Purchase purchase = (Purchase)iterator.next();

			try
			{
				this.helper.a(purchase);
				results.add(new IabResult(0, "Successful consume of sku " + purchase.getSku()));
			}
			catch(IabException ex)
			{
				results.add(ex.getResult());
			}
		}

		// helper.a() runs before the flag check, and nothing is posted when helper.d is true. If
		// both listeners are set, both receive the same results list.
		this.helper.a();
		if(!this.helper.d && this.listener != null)
		{
			this.handler.post(new ConsumeResultNotifier(this, results));
		}

		if(!this.helper.d && this.multiListener != null)
		{
			this.handler.post(new ConsumeMultiResultNotifier(this, results));
		}

	}
}
