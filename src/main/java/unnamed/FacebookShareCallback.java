/*
 * Converts a Facebook share outcome into an NPAuthListener call. Success sends 0 with the post id
 * under KEY_POST_ID. Cancel sends 90201 with "user cancel", and an error sends the share-error
 * code with the exception text.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.facebook.NPFacebook;

public class FacebookShareCallback implements FacebookCallback {
    final NPFacebook facebook;
    final NPAuthListener listener;

    public FacebookShareCallback(NPFacebook facebook, NPAuthListener listener) {
        this.facebook = facebook;
        this.listener = listener;
    }

    public void handleShareSuccess(Sharer.Result shareResult) {
        NXLog.debug("share onSuccess:" + shareResult.toString());
        if (null != listener) {
            Bundle resultBundle = new Bundle();
            resultBundle.putString("KEY_POST_ID", shareResult.getPostId());
            listener.onResult(0, "", resultBundle);
        }
    }

    @Override
    public void onSuccess(Object shareResult) {
        // The raw FacebookCallback interface delivers an Object, so this cast assumes a
        // Sharer.Result.
        handleShareSuccess((Sharer.Result) shareResult);
    }

    @Override
    public void onCancel() {
        NXLog.debug("share onCancel():");
        // Success and cancel are skipped when the listener is null.
        if (null != listener) {
            listener.onResult(90201, "user cancel", null);
        }
    }

    @Override
    public void onError(FacebookException err) {
        NXLog.debug("share onError():" + err.getMessage());
        // This error path has no null check, so reporting an error requires a non-null listener.
        listener.onResult(NXToyErrorCode.FACEBOOK_SHARE_ERROR.getCode(), err.toString(), null);
    }
}
