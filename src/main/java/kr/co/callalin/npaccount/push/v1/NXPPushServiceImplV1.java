/*
 * Implements the v1 push service. Registration wraps the push key in a register request and posts
 * it through the shared request postman, with a log listener bound to this service. Click and
 * receive events are only written to the push log.
 */
package kr.co.callalin.npaccount.push.v1;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.callalin.core.requestpostman.NXToyRequestPostman;

import kr.co.callalin.npaccount.push.NXPPushLog;
import kr.co.callalin.npaccount.push.interfaces.NXPPushService;
import kr.co.callalin.npaccount.push.request.v1.NXToyRegisterPushRequest;

import unnamed.PushServiceLogListener;

public class NXPPushServiceImplV1 implements NXPPushService {

    @Override
    public void registerPush(@NonNull Context context, String pushKey) {
        NXPPushLog.d("registerPush pushKey:" + pushKey);

        // A new listener is built on each call and given this instance, so the request's result is
        // delivered to it; registerPush itself returns nothing to the caller.
        PushServiceLogListener pushServiceLogListener = new PushServiceLogListener(this);
        NXToyRegisterPushRequest request = new NXToyRegisterPushRequest(pushKey);
        NXToyRequestPostman.getInstance().postRequest(request, pushServiceLogListener);
    }

    @Override
    public void handlePushClickEvent(Context context, Bundle bundle) {
        // Beyond logging the bundle, a click event triggers no action here.
        NXPPushLog.d("v1 PushServiceImplV1 pushClickEvent  bundle: " + bundle);
    }

    @Override
    public void handlePushReceiveEvent(Context context, Bundle bundle, boolean appInForeground) {
        // The foreground flag is logged with the bundle and changes nothing else.
        NXPPushLog.d("v1 PushServiceImplV1 pushReceiveEvent, " + appInForeground + " , bundle:" + bundle);
    }

}
