package unnamed;

import android.content.Intent;

import com.callalin.core.log.NXLog;

import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.mdev.android.activity.NPActivityResultManager$ActivityResultCallback;

/**
 * Forwards results with request code 64206 or higher to the Facebook callback manager.
 */
public class FacebookHighCodeActivityResultHandler implements NPActivityResultManager$ActivityResultCallback {
    final NPFacebook facebook;

    public FacebookHighCodeActivityResultHandler(NPFacebook facebook) {
        this.facebook = facebook;
    }

    @Override
    public void onActivityResult(int requestCodeTemp, int resultCode, Intent data) {
        // Lower codes are left for other handlers.
        if (requestCodeTemp < 64206) {
            return;
        }
        NXLog.debug("OnActivityResult " + resultCode);
        NPFacebook.getCallbackManager(facebook).onActivityResult(requestCodeTemp, resultCode, data);
    }
}
