/*
 * HockeyApp crash-manager listener, tied to the game activity, that turns on automatic sending of
 * stored crash reports.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;

import net.hockeyapp.android.CrashManagerListener;

public class AutoUploadCrashListener extends CrashManagerListener {
	final GameActivity activity;
	
	public AutoUploadCrashListener(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldAutoUploadCrashes() {
		// Returning true means crashes are uploaded without asking the user first.
		return true;
	}
}
