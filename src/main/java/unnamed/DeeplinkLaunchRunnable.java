/*
 * Decides, when run, whether a received deep link goes on to ActivityHandler.a. The default is to
 * launch, and a non-null q reached through ActivityHandler.o can stop it by returning false from
 * launchReceivedDeeplink.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.adjust.sdk.ActivityHandler;

public class DeeplinkLaunchRunnable implements Runnable {

    final Uri uri;
    final Intent intent;
    final ActivityHandler activityHandler;

    public DeeplinkLaunchRunnable(ActivityHandler activityHandler, Uri uri, Intent intent) {
        this.activityHandler = activityHandler;
        this.uri = uri;
        this.intent = intent;
    }

    @Override
    public void run() {
        boolean launchDeferredDeeplink = true;
        // Without a listener the received deep link is always launched
        if (null != ActivityHandler.o(activityHandler).q) {
            // The callback's answer replaces the default, so false skips the call below.
            launchDeferredDeeplink = ActivityHandler.o(activityHandler).q.launchReceivedDeeplink(uri);
        }
        if (launchDeferredDeeplink) {
            ActivityHandler.a(activityHandler, intent, uri);
        }
    }
}
