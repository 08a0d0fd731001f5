/*
 * Confirm-button handler for the push-policy failure notice. It dismisses a progress dialog
 * obtained from the owner's dialog and then closes that dialog through onBackPressed, whichever
 * button index n is passed.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;

class RetryClickListener implements DialogInterface.OnClickListener {
    final PushPolicyResultHandler owner;
    
    RetryClickListener(final PushPolicyResultHandler owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        NXPAdInformationDialog.getProgressDialogForPhoneLayout(this.owner.dialog).dismiss();
        this.owner.dialog.onBackPressed();
    }
}
