/*
 * Runnable that reports only the first purchase and the first result of the owning task to its
 * single-consume listener. If either list is empty, get(0) throws IndexOutOfBoundsException.
 */
package unnamed;

import com.callalin.platform.store.billing.vendor.google.util.IabResult;
import com.callalin.platform.store.billing.vendor.google.util.Purchase;

import java.util.List;

class ConsumeResultNotifier implements Runnable
{
	final ConsumeTask task;
	final List results;

	ConsumeResultNotifier(ConsumeTask task, List results)
	{
		this.task = task;
		this.results = results;
	}

	@Override
	public void run()
	{
		this.task.listener.onConsumeFinished((Purchase)this.task.purchases.get(0), (IabResult)this.results.get(0));
	}
}
