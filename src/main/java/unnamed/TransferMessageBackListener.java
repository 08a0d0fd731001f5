/*
 * Click listener that routes a view click to the data transfer message dialog's onBackPressed, so
 * the button acts like the back key.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.backup.NPDataTransferMessageDialog;

public class TransferMessageBackListener implements View.OnClickListener {
    final NPDataTransferMessageDialog dialog;

    public TransferMessageBackListener(NPDataTransferMessageDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.onBackPressed();
    }
}
