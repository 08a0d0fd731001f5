/*
 * Interface for a push version's policies on the server: getPolicy reads them, and setPolicy
 * stores the given policies for a push token, both answering through an NPListener.
 */
package kr.co.callalin.npaccount.push.interfaces;

import android.content.Context;

import kr.co.callalin.npaccount.push.NXPPushPolicies;
import kr.co.callalin.toy.listener.NPListener;

/**
 * A push version's policies on the server: reads them and sets them for the device's token.
 */
public interface NXPPushSetting {

    void getPolicy(Context context, NPListener listener);

    void setPolicy(Context context, NXPPushPolicies pushPolicies, String pushToken, NPListener listener);
}
