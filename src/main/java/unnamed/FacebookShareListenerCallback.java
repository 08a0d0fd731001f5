/*
 * Maps a Facebook share outcome onto an NPListener by wrapping it in an NXToyResult. Success gives
 * 0, cancel gives 90201 with "user cancel", and an error gives the share-image error code with the
 * exception text. The share result itself is only logged and is never passed on.
 */
package unnamed;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.toy.listener.NPListener;

public class FacebookShareListenerCallback implements FacebookCallback {
    final NPFacebook facebook;
    final NPListener listener;

    public FacebookShareListenerCallback(NPFacebook facebook, NPListener listener) {
        this.facebook = facebook;
        this.listener = listener;
    }

    public void handleShareResult(Sharer.Result sharerResult) {
        NXLog.debug("share onSuccess:" + sharerResult.toString());
        if (null != listener) {
            listener.onResult(new NXToyResult(0, ""));
        }
    }

    @Override
    public void onSuccess(Object sharerResult) {
        // The raw FacebookCallback interface delivers an Object, so this cast assumes a
        // Sharer.Result.
        handleShareResult((Sharer.Result) sharerResult);
    }

    @Override
    public void onCancel() {
        NXLog.debug("share onCancel():");
        if (null != listener) {
            listener.onResult(new NXToyResult(90201, "user cancel"));
        }
    }

    @Override
    public void onError(FacebookException err) {
        NXLog.debug("share onError():" + err.getMessage());
        // Unlike success and cancel, this path has no null check, so a non-null listener is
        // required here.
        listener.onResult(new NXToyResult(NXToyErrorCode.FACEBOOK_SHARE_IMAGE_ERROR.getCode(), err.toString()));
    }
}
