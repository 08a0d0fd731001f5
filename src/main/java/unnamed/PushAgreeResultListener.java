/*
 * Result listener for push on and off requests from the push settings dialog. On success it picks
 * a localized message and creation time by request tag, updates the switch icon and posts an alert
 * with the built message to the UI thread. On failure it posts an error toast instead. In both
 * cases it then posts a runnable that enables the switch again.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.push.result.v1.NXToyOffPushResult;
import kr.co.callalin.npaccount.push.result.v1.NXToyOnPushResult;
import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

public class PushAgreeResultListener implements NPListener {
    final NPPushSettingDialog dialog;

    public PushAgreeResultListener(NPPushSettingDialog dialog) {
        this.dialog = dialog;
    }

    public void onResult(NXToyResult result) {
        // The dialog's pending count is lowered first, whatever the result.
        NPPushSettingDialog.decrementPending(this.dialog);
        NXLog.debug("agree push result : " + result.toString());
        int errorCode = result.errorCode;
        // An errorCode of 0 is the only success case.
        if(errorCode == 0) {
            String message = "";
            String createdAt = "";
            // The request tag picks the result subclass to cast to; a tag matching neither OnPush
            // nor OffPush leaves message and createdAt empty and the icon unchanged.
            if(result.requestTag == NXToyRequestTag.OnPush.getValue()) {
                message = NPPushSettingDialog.getLocalizedString(this.dialog, R.string.npres_push_receive_on);
                createdAt = ((NXToyOnPushResult)result).result.createdAt;
                NPPushSettingDialog.updateSwitchIcon(this.dialog, NPPushSettingDialog.getWhiteIcon(this.dialog).getId(), true);
            } else if(result.requestTag == NXToyRequestTag.OffPush.getValue()) {
                message = NPPushSettingDialog.getLocalizedString(this.dialog, R.string.npres_push_receive_off);
                createdAt = ((NXToyOffPushResult)result).result.createdAt;
                NPPushSettingDialog.updateSwitchIcon(this.dialog, NPPushSettingDialog.getWhiteIcon(this.dialog).getId(), false);
            }

            // The dialog combines the error code, message and creation time into the alert text.
            String pushResultMessage = NPPushSettingDialog.buildPushMessage(this.dialog, errorCode, message, createdAt);
            NPPushSettingDialog.getButtonActivity(this.dialog).runOnUiThread(new PushResultAlertRunnable(this, pushResultMessage, result));
        } else {
            // The toast text comes from the failed result itself.
            NPPushSettingDialog.getBackActivity(this.dialog).runOnUiThread(new PushErrorToastRunnable(this, result));
        }

        // Re-enable the push switch whatever the outcome
        NPPushSettingDialog.getPhoneActivity(this.dialog).runOnUiThread(new PushEnableRunnable(this));
    }
}
