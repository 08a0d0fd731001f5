/*
 * Passes a push-policy request result to the listener, if one was given. Only a success gets its
 * request tag overwritten with the SetPushPolicy tag first, so failures keep their original tag.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.push.NXPPushSettingImplV2;
import kr.co.callalin.toy.listener.NPListener;

public class PushPolicyResultListener implements NXToyRequestListener {

    final NXPPushSettingImplV2 pushSetting;
    final NPListener listener;

    public PushPolicyResultListener(NXPPushSettingImplV2 pushSetting, NPListener listener) {
        this.pushSetting = pushSetting;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        // Any nonzero code, negative ones included, counts as failure and is forwarded untouched.
        if (result.errorCode != 0) {
            if (listener != null) {
                listener.onResult(result);
            }
            return;
        }
        else {
            result.requestTag = NXToyRequestTag.SetPushPolicy.getValue();

            if(listener != null) {
                listener.onResult(result);
            }
        }
    }
}
