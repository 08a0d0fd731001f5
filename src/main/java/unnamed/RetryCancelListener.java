/*
 * Cancel handler for the push-policy failure notice. It dismisses a progress dialog obtained from
 * the owning handler's dialog and then closes that dialog through onBackPressed, reaching it via
 * the owner's package-visible field.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;

class RetryCancelListener implements DialogInterface.OnCancelListener {
    final PushPolicyResultHandler owner;
    
    RetryCancelListener(final PushPolicyResultHandler owner) {
        this.owner = owner;
    }
    
    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        NXPAdInformationDialog.getProgressDialogForPushText(this.owner.dialog).dismiss();
        this.owner.dialog.onBackPressed();
    }
}
