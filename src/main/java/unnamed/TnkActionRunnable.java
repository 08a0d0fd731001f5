/*
 * Runnable that reports a completed action to TnkManager, passing the application context rather
 * than the activity.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.callalin.hit.TnkManager;

public class TnkActionRunnable implements Runnable{

	final GameActivity activity;
	
	public TnkActionRunnable(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		TnkManager.actionCompleted(this.activity.getApplicationContext());
	}
}
