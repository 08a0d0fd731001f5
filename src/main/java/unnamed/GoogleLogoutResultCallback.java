/*
 * Reacts to the result of an activity started for Google Play Games. The player is logged out only
 * when that activity returns result code 10001.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.google.NPGoogleGame;
import kr.co.callalin.mdev.android.activity.NPActivityResultManager.ActivityResultCallback;

public class GoogleLogoutResultCallback implements ActivityResultCallback {
	final NPGoogleGame game;
	final Activity activity;
	final NPAuthListener listener;

	public GoogleLogoutResultCallback(NPGoogleGame game, Activity activity, NPAuthListener listener) {
		this.game = game;
		this.activity = activity;
		this.listener = listener;
	}

	@Override // kr.co.callalin.mdev.android.activity.NPActivityResultManager.ActivityResultCallback
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes below 10001 report 0 with an empty message. Exactly 10001 calls logout and then
		// reports 10001 with a logout message. Codes above 10001 reach neither branch, so the
		// listener is not called.
		if (resultCode >= 10001) {
			if(resultCode == 10001)
			{
				game.logout(this.activity, null);
				if (listener != null) {
					listener.onResult(resultCode, "You have been logged out of Google.", null);
				}
			}
		} else if (listener != null) {
			listener.onResult(0, "", null);
		}
	}
}
