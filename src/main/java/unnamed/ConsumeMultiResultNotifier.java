/*
 * Runnable that hands the owning task's purchases and the gathered results to the task's
 * multi-consume listener, on whatever thread runs it.
 */
package unnamed;

import java.util.List;

class ConsumeMultiResultNotifier implements Runnable
{
	final ConsumeTask task;
	final List results;

	ConsumeMultiResultNotifier(ConsumeTask task, List results)
	{
		this.task = task;
		this.results = results;
	}

	@Override
	public void run()
	{
		this.task.multiListener.onConsumeMultiFinished(this.task.purchases, this.results);
	}
}
