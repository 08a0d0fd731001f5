/*
 * Runs when the policy-query failure alert is cancelled, for example by back or an outside tap. It
 * dismisses the dialog's progress dialog and then calls onBackPressed on the push settings dialog.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;

class RequestFailedCancelListener implements DialogInterface.OnCancelListener
{
    final GetPushPolicyResultListener owner;


    RequestFailedCancelListener( GetPushPolicyResultListener getPushPolicyResultListener )
    {
        owner = getPushPolicyResultListener;
    }

    @Override
    public void onCancel( DialogInterface dialogInterface )
    {
        NXPPushSettingDialog.getProgressDialogForPhone( owner.dialog ).dismiss();

        owner.dialog.onBackPressed();
    }
}
