/*
 * Applies a push policy by sending either a push-on or a push-off request for the given push key.
 * The choice depends only on whether the ad policy in the given policies is enabled. Each branch
 * posts its request through the shared request postman with a result listener that wraps the
 * caller's listener. That wrapper, not this class, reports the outcome to the caller.
 */
package kr.co.callalin.npaccount.push.v1;

import android.content.Context;
import android.support.annotation.NonNull;

import com.callalin.core.requestpostman.NXToyRequestPostman;

import kr.co.callalin.npaccount.push.NXPPushLog;
import kr.co.callalin.npaccount.push.NXPPushPolicies;
import kr.co.callalin.npaccount.push.interfaces.NXPPushSetting;
import kr.co.callalin.npaccount.push.request.v1.NXToyOffPushRequest;
import kr.co.callalin.npaccount.push.request.v1.NXToyOnPushRequest;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.PushOffResultListener;
import unnamed.PushOnResultListener;

public class NXPPushSettingImplV1 implements NXPPushSetting {

    /**
     * Numeric agreement flags: 1 means agreed and 0 means not agreed.
     */
    public static final int PUSH_AGREE = 1;
    public static final int PUSH_DISAGREE = 0;

    @Override
    public void getPolicy(Context context, NPListener listener) {

    }

    @Override
    public void setPolicy(Context context, @NonNull NXPPushPolicies pushPolicies, String pushKey, NPListener listener) {
        NXPPushLog.d("setPolicy, policies:" + pushPolicies + " , pushKey:" + pushKey);
        // Only the ad policy picks the branch; other entries in pushPolicies don't change which
        // request is sent. If getAdPolicy returns null, this line throws NullPointerException.
        boolean adPolicy = pushPolicies.getAdPolicy().isEnabled();

        if (adPolicy == true) {
            requestPushOn(context, pushKey, listener);
        } else {
            requestPushOff(context, pushKey, listener);
        }
    }

    private void requestPushOn(Context context, String pushKey, NPListener pushPolicyResultListener) {
        // The wrapper gets this instance and the caller's listener, so the caller's result arrives
        // through it once the on request answers.
        PushOnResultListener pushOnResultListener = new PushOnResultListener(this, pushPolicyResultListener);
        NXToyOnPushRequest request = new NXToyOnPushRequest(pushKey);
        NXToyRequestPostman.getInstance().postRequest(request, pushOnResultListener);
    }

    private void requestPushOff(Context context, String pushKey, NPListener pushPolicyResultListener) {
        // Mirrors requestPushOn with the off request and its own wrapper listener.
        PushOffResultListener pushOffResultListener = new PushOffResultListener(this, pushPolicyResultListener);

        NXToyOffPushRequest request = new NXToyOffPushRequest(pushKey);
        NXToyRequestPostman.getInstance().postRequest(request, pushOffResultListener);
    }
}
