/*
 * Runnable that logs the product id it was built with and passes that id to the activity's native
 * placement purchase.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;

public class PurchasePlacementRunnable implements Runnable{

	final GameActivity activity;
	final String pid;
	
	public PurchasePlacementRunnable(GameActivity activity, String pid) {
		this.activity = activity;
		this.pid = pid;
	}
	
	@Override
	public void run() {
		GameActivity.Log.debug("PID :" + this.pid);
		this.activity.nativePurchaseAtPlacement(this.pid);
	}

}
