/*
 * Receives the Facebook deferred app link lookup and reports it to an NPAuthListener. On success
 * it sends code 0 with the target URI's string under KEY_URL. When there is no link data or no
 * target URI, it sends the fetch-deferred-applink error code instead.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.applinks.AppLinkData;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.facebook.NPFacebook;

public class FacebookDeferredAppLinkCallback implements AppLinkData.CompletionHandler {
    final NPFacebook facebook;
    final NPAuthListener listener;

    public FacebookDeferredAppLinkCallback(NPFacebook facebook, NPAuthListener listener) {
        this.facebook = facebook;
        this.listener = listener;
    }

    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        // Both paths call the listener without a null check, so a non-null listener is required.
        if (null == appLinkData || null == appLinkData.getTargetUri()) {
            listener.onResult(NXToyErrorCode.FACEBOOK_FETCH_DEFERRED_APPLINKDATA_ERROR.getCode(), "target uri is null", null);
        } else {
            String deepLinkUrl = appLinkData.getTargetUri().toString();
            NXLog.info("deferred applink data target uri:" + deepLinkUrl);

            Bundle resultBundle = new Bundle();
            resultBundle.putString("KEY_URL", deepLinkUrl);
            listener.onResult(0, "", resultBundle);
        }
    }
}
