/*
 * Shows the push-setting dialog when a user session exists; otherwise it reports an error result
 * to the listener and shows nothing. The option only supplies the dialog title and the two label
 * names, and a null option leaves all three as empty strings.
 */
package kr.co.callalin.npaccount.push.v1;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;

import kr.co.callalin.npaccount.push.NXPPushMenuOption;
import kr.co.callalin.npaccount.push.interfaces.NXPPushMenu;
import kr.co.callalin.npaccount.push.interfaces.NXPPushSetting;
import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

public class NXPPushMenuImplV1 implements NXPPushMenu {

    @Override
    public void showMenu(@NonNull Activity activity, @NonNull NXPPushSetting pushSetting, final NXPPushMenuOption option, NPListener listener) {
        // session type -1 means no logged-in user
        if (NXToySessionManager.getInstance().getSession().getType() == -1) {
            // Result code 5001 goes to the listener in place of the dialog; with a null listener
            // the call has no visible effect.
            NXToyResult result = new NXToyResult(5001, "Not loggined user.", "");

            if (listener != null) {
                listener.onResult(result);
            }
        } else {
            String title = "";
            String pushLabelName = "";
            String smsLabelName = "";

            // The option may be null even though activity and pushSetting are annotated non-null.
            if (option != null) {
                title = option.getTitle();
                pushLabelName = option.getPushLabelName();
                smsLabelName = option.getSmsLabelName();
            }

            NPPushSettingDialog dialog = NPPushSettingDialog.newInstance(activity, title, pushLabelName, smsLabelName);
            // The listener is handed to the dialog, so results come from the dialog, not from this
            // method.
            dialog.setResultListener(listener);
            dialog.showDialog(activity, "NPPushSettingDialog");
        }
    }
}
