/*
 * Interface for the device side of a push version: it sends the push token to the server and
 * reacts to the bundles of received or clicked messages.
 */
package kr.co.callalin.npaccount.push.interfaces;

import android.content.Context;
import android.os.Bundle;

/**
 * A push version's service: registers the device's push token and handles received and clicked
 * messages.
 */
public interface NXPPushService {

    void registerPush(Context context, String pushToken);

    void handlePushClickEvent(Context context, Bundle extra);

    void handlePushReceiveEvent(Context context, Bundle extra, boolean foreground);
}
