/*
 * Runnable that passes its event to sendEvent on the adapter manager that
 * NxActivityManager.getAdapterManager returns for the stored manager.
 */
package unnamed;

import com.lanlevel.nxsignal.NxActivityManager;
import com.lanlevel.nxsignal.event.NxEvent;

public class SendEventTask implements Runnable
{
	final NxActivityManager manager;
	final NxEvent event;

	public SendEventTask(NxActivityManager manager, NxEvent event)
	{
		this.manager = manager;
		this.event = event;
	}

	@Override
	public void run()
	{
		NxActivityManager.getAdapterManager(this.manager).sendEvent(this.event);
	}
}
