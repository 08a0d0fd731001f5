/*
 * Handles the confirm button on the policy-query failure alert. It dismisses the dialog's progress
 * dialog and then calls onBackPressed on the push settings dialog, leaving the same way the cancel
 * path does.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;

class RequestFailedOkListener implements DialogInterface.OnClickListener
{

    final GetPushPolicyResultListener owner;

    RequestFailedOkListener( GetPushPolicyResultListener getPushPolicyResultListener )
    {
        this.owner = getPushPolicyResultListener;
    }

    public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
    {
        NXPPushSettingDialog.getProgressDialogForTerms(this.owner.dialog).dismiss();
        this.owner.dialog.onBackPressed();
    }
}
