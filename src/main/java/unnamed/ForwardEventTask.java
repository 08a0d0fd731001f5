/*
 * Runnable that, when run, hands its event name, params and extras to
 * NxActivityManager.forwardEvent for the stored manager.
 */
package unnamed;

import com.lanlevel.nxsignal.NxActivityManager;

import java.util.Map;

public class ForwardEventTask implements Runnable
{
	final NxActivityManager manager;
	private String name;
	private Map<String, Object> params;
	private Map<String, Object> extras;

	/**
	 * The SendEventTask argument is not kept. It only distinguishes this public constructor from
	 * the private one, which takes the same other parameters.
	 */
	public ForwardEventTask(NxActivityManager manager, String name, Map params, Map extras, SendEventTask marker)
	{
		this(manager, name, params, extras);
	}

	private ForwardEventTask(NxActivityManager manager, String name, Map params, Map extras)
	{
		this.manager = manager;
		this.name = name;
		this.params = params;
		this.extras = extras;
	}

	@Override
	public void run()
	{
		NxActivityManager.forwardEvent(this.manager, this.name, this.params, this.extras);
	}
}
