/*
 * Runnable that passes a captured result and inventory to the listener of the task that created
 * it. The inventory is null after a failed query.
 */
package unnamed;

import com.callalin.platform.store.billing.vendor.google.util.IabResult;
import com.callalin.platform.store.billing.vendor.google.util.Inventory;

class InventoryResultNotifier implements Runnable
{
	final InventoryQueryTask task;
	final IabResult result;
	final Inventory inventory;

	InventoryResultNotifier(InventoryQueryTask task, IabResult result, Inventory inventory)
	{
		this.task = task;
		this.result = result;
		this.inventory = inventory;
	}

	@Override
	public void run()
	{
		this.task.listener.onQueryInventoryFinished(this.result, this.inventory);
	}
}
