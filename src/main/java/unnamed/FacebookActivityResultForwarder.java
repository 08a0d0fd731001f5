package unnamed;

import android.content.Intent;

import com.callalin.core.log.NXLog;

import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.mdev.android.activity.NPActivityResultManager$ActivityResultCallback;

/**
 * Forwards every activity result to the Facebook callback manager with no request-code filter.
 */
public class FacebookActivityResultForwarder implements NPActivityResultManager$ActivityResultCallback {
    final NPFacebook facebook;

    public FacebookActivityResultForwarder(NPFacebook facebook) {
        this.facebook = facebook;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        NXLog.debug("OnActivityResult " + resultCode);
        NPFacebook.getCallbackManager(facebook).onActivityResult(requestCode, resultCode, data);
    }
}
