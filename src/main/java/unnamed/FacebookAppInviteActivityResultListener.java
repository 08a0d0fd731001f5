package unnamed;

import android.content.Intent;

import com.callalin.core.log.NXLog;

import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.mdev.android.activity.NPActivityResultManager$ActivityResultCallback;

/**
 * Passes only request code 65206 to the Facebook callback manager.
 */
public class FacebookAppInviteActivityResultListener implements NPActivityResultManager$ActivityResultCallback {
	final NPFacebook facebook;
	
	public FacebookAppInviteActivityResultListener(final NPFacebook facebook){
		this.facebook = facebook;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 65206) {
            NXLog.debug("OnActivityResult " + resultCode);
            NPFacebook.getCallbackManager(facebook).onActivityResult(requestCode, resultCode, data);
        }
	}

}
