/*
 * Shows a non-cancelable alert from the phone_number_collection_alert_dialog layout; its only
 * wired control is a confirm button.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;

public class PhoneCollectionDialogRunnable implements Runnable {
    final NPPushSettingDialog dialog;

    public PhoneCollectionDialogRunnable(NPPushSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(NPPushSettingDialog.I(this.dialog));
        View layout = NPPushSettingDialog.J(this.dialog).getLayoutInflater().inflate(R.layout.phone_number_collection_alert_dialog, null);
        Button collectionConfirmBtn = (Button) layout.findViewById(R.id.phone_number_collection_policy_confirm);
        // Because the alert is not cancelable, the back key does not close it;
        // PhoneCollectionResultListener closes it once the confirm flow reports back.
        builder.setView(layout).setCancelable(false).create();
        AlertDialog alert = builder.show();
        // Attached after show() so the listener can hold the shown AlertDialog and dismiss it
        // later.
        collectionConfirmBtn.setOnClickListener(new PhoneCollectionConfirmClickListener(this, alert));
    }
}
