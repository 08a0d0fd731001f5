// Stand-in for the Facebook SDK (see com.facebook.StandInFacebook): the deferred app link, the link
// of the ad that brought the user to the app, which the stand-in holds. It answers on a thread of
// its own, as the SDK does.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

import com.facebook.StandInFacebook;

public class AppLinkData {

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        // This is always the same link, never null, where the SDK answers null when no ad brought
        // the user.
        String link = StandInFacebook.deferredAppLink();
        new Thread(() -> completionHandler.onDeferredAppLinkDataFetched(link == null ? null : new AppLinkData(Uri.parse(link)))).start();
    }

    public Uri getTargetUri() {
        return targetUri;
    }
}
