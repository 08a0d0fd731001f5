/*
 * Completes a push-on request. On success (errorCode 0) it marks the result status "on" and
 * records push agreement as 1 in common preferences. On any other code it marks status "off",
 * since push was not turned on, and leaves preferences alone. The result then goes to the
 * listener, if one was given.
 */
package unnamed;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.push.result.v1.NXToyOnPushResult;
import kr.co.callalin.npaccount.push.v1.NXPPushSettingImplV1;
import kr.co.callalin.toy.listener.NPListener;

public class PushOnResultListener implements NXToyRequestListener {

    final NXPPushSettingImplV1 pushSetting;
    final NPListener listener;

    public PushOnResultListener(NXPPushSettingImplV1 pushSetting, NPListener listener) {
        this.pushSetting = pushSetting;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {

        // The cast expects the request to produce NXToyOnPushResult; any other type throws
        // ClassCastException.
        NXToyOnPushResult rst = (NXToyOnPushResult) result;

        if (rst.errorCode == 0)
        {
            rst.result.status = "on";
            
            NXToyCommonPreferenceController instance = NXToyCommonPreferenceController.getInstance();
            instance.setPushAgree(1);
        }
        else
        {
            rst.result.status = "off";
        }

        if (listener != null) {
            listener.onResult(rst);
        }
    }
}
