/*
 * Builds and shows a non-cancelable alert from the phone number collection layout. It then wires
 * the alert's confirm button to PhoneCollectionConfirmClickListener2, which keeps the shown dialog
 * so the flow can dismiss it later.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;

public class PhoneCollectionDialogRunnable2 implements Runnable
{
    final NXPPushSettingDialog dialog;

    public PhoneCollectionDialogRunnable2(NXPPushSettingDialog pushSettingDialog)
    {
        this.dialog = pushSettingDialog;
    }

    @Override
    public void run()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NXPPushSettingDialog.getActivityForPush(dialog));

        LayoutInflater inflater = NXPPushSettingDialog.getActivityForPhone(dialog).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.phone_number_collection_alert_dialog, null);
        Button confirmButton = (Button)dialogView.findViewById(R.id.phone_number_collection_policy_confirm);

        // With setCancelable(false), back presses do not close the alert; it is dismissed by the
        // confirm flow.
        alertDialogBuilder.setView(dialogView).setCancelable(false).create();

        AlertDialog alertDialog = alertDialogBuilder.show();

        // Attached after show() so the listener can hold the AlertDialog that show() returned.
        confirmButton.setOnClickListener(new PhoneCollectionConfirmClickListener2(this, alertDialog));
    }
}
