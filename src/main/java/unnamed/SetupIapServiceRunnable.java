/*
 * Creates the IAP plugin for the helper's activity in "release" mode when the helper reports
 * ready, otherwise in "development" mode. It stores the plugin on the helper and only then allows
 * purchases, so purchases are never enabled without a plugin set.
 */
package unnamed;

import com.evrivel.ue4.OneStoreHelper;
import com.skplanet.dodo.IapPlugin;

public class SetupIapServiceRunnable implements Runnable
{
	final OneStoreHelper helper;

	public SetupIapServiceRunnable(OneStoreHelper helper)
	{
		this.helper = helper;
	}

	public void run()
	{
		OneStoreHelper.getLogger(this.helper).debug("[OneStoreHelper] - OneStoreHelper::SetupIapService");
		if (OneStoreHelper.isReady(this.helper))
		{
			OneStoreHelper.setIapPlugin(this.helper, IapPlugin.getPlugin(OneStoreHelper.getActivity(this.helper), "release"));
		}
		else
		{
			OneStoreHelper.setIapPlugin(this.helper, IapPlugin.getPlugin(OneStoreHelper.getActivity(this.helper), "development"));
		}
		OneStoreHelper.setPurchasesAllowed(this.helper, true);
	}
}
