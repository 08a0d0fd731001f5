/*
 * Completes a push-off request. On success (errorCode 0) it marks the result status "off" and
 * records push agreement as 0 in common preferences. On any other code it marks status "on", since
 * push was not turned off, and leaves preferences alone. The result then goes to the listener, if
 * one was given.
 */
package unnamed;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.push.result.v1.NXToyOffPushResult;
import kr.co.callalin.npaccount.push.v1.NXPPushSettingImplV1;
import kr.co.callalin.toy.listener.NPListener;

public class PushOffResultListener implements NXToyRequestListener {

    final NXPPushSettingImplV1 pushSetting;
    final NPListener listener;

    public PushOffResultListener(NXPPushSettingImplV1 pushSetting, NPListener listener) {
        this.pushSetting = pushSetting;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {

        // The cast expects the request to produce NXToyOffPushResult; any other type throws
        // ClassCastException.
        NXToyOffPushResult rst = (NXToyOffPushResult) result;

        if (rst.errorCode == 0)
        {
            rst.result.status = "off";
            
            NXToyCommonPreferenceController instance = NXToyCommonPreferenceController.getInstance();
            instance.setPushAgree(0);
        }
        else
        {
            rst.result.status = "on";
        }

        if (listener != null) {
            listener.onResult(rst);
        }
    }
}
