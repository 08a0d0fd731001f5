package unnamed;

import android.content.Intent;

import com.callalin.core.log.NXLog;

import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.mdev.android.activity.NPActivityResultManager$ActivityResultCallback;

/**
 * Passes any request code of 64206 or above to the Facebook callback manager.
 */
public class FacebookGenericActivityResultListener implements NPActivityResultManager$ActivityResultCallback {
	final NPFacebook facebook;
	
	public FacebookGenericActivityResultListener(final NPFacebook facebook){
		this.facebook = facebook;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes below 64206 belong to other components and are ignored.
		if (requestCode >= 64206) {
            NXLog.debug("OnActivityResult " + resultCode);
            NPFacebook.getCallbackManager(facebook).onActivityResult(requestCode, resultCode, data);
        }
		
	}

}
