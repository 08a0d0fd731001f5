package unnamed;

import android.content.Intent;

import com.callalin.core.log.NXLog;

import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.mdev.android.activity.NPActivityResultManager$ActivityResultCallback;

/**
 * Forwards only request code 65208 to the Facebook callback manager.
 */
public class FacebookActivityResultHandler implements NPActivityResultManager$ActivityResultCallback {
    final NPFacebook facebook;

    public FacebookActivityResultHandler(NPFacebook facebook) {
        this.facebook = facebook;
    }

    @Override
    public void onActivityResult(int requestCodeTemp, int resultCode, Intent data) {
        // Other request codes are ignored so other handlers can take them.
        if (requestCodeTemp != 65208) {
            return;
        }
        NXLog.debug("OnActivityResult " + resultCode);
        NPFacebook.getCallbackManager(facebook).onActivityResult(requestCodeTemp, resultCode, data);
    }
}
