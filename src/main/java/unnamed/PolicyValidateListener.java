/*
 * Handles a validate result. On success it passes the opposite of k to a, sets the image of the
 * view from m, and shows an alert naming the service, today's date and an on or off message. On
 * error it shows a toast with errorText from the UI thread.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXDateUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

public class PolicyValidateListener implements NPListener {
    final NPPushSettingDialog dialog;

    public PolicyValidateListener(NPPushSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(NXToyResult result) {
        NPPushSettingDialog.a(this.dialog);
        NXLog.debug("validate policy result : " + result.toString());
        if (result.errorCode != 0) {
            NPPushSettingDialog.o(this.dialog).runOnUiThread(new PolicyErrorToastRunnable(this, result));
            return;
        }
        // The date is formatted as year-month-day joined by dashes.
        String datetime = NXDateUtil.getCurrentTimeFormat("yyyy-MM-dd");
        String alertMsg = "";
        if (NPPushSettingDialog.k(this.dialog)) {
            NPPushSettingDialog.a(this.dialog, false);
            // The message layout is the service title in brackets, a space and the date, then the
            // off-success text on a new line.
            alertMsg = String.format("[%s] %s\n%s", new Object[]{NPPushSettingDialog.l(this.dialog).getServiceTitle(), datetime, NPPushSettingDialog.a(this.dialog, R.string.npres_phone_collect_off_success)});
        } else {
            NPPushSettingDialog.a(this.dialog, true);
            alertMsg = String.format("[%s] %s\n%s", new Object[]{NPPushSettingDialog.l(this.dialog).getServiceTitle(), datetime, NPPushSettingDialog.a(this.dialog, R.string.npres_phone_collect_on_success)});
        }
        // k is read again after the a call above, so the image uses the value k returns at this
        // point.
        NPPushSettingDialog.a(this.dialog, NPPushSettingDialog.m(this.dialog).getId(), NPPushSettingDialog.k(this.dialog));
        // PolicyAlertOkClickListener keeps the result and forwards it to the callback from d when
        // its button is clicked.
        NPPushSettingDialog.a(this.dialog, alertMsg, new PolicyAlertOkClickListener(this, result));
    }
}
