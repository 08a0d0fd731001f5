/*
 * Click listener for a data transfer message dialog button whose behaviour is chosen by the index
 * given at construction.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.backup.NPDataTransferMessageDialog;

public class TransferMessageClickListener implements View.OnClickListener {
    final NPDataTransferMessageDialog dialog;
    final int buttonIndex;

    public TransferMessageClickListener(NPDataTransferMessageDialog dialog, int i) {
        this.dialog = dialog;
        this.buttonIndex = i;
    }

    public void onClick(View v) {
        // Index 0 is the confirm button; any other button acts as back
        if(this.buttonIndex == 0) {
            // The confirm callback runs before dismiss is called, so it acts while the dialog is
            // still open.
            NPDataTransferMessageDialog.getCallback(this.dialog).onConfirm();

            this.dialog.dismiss();
        } else {
            this.dialog.onBackPressed();
        }

    }
}
