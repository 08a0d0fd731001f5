/*
 * Accept handler for the settlement fund confirm dialog: it calls the result listener's onSuccess
 * first, and only then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.etc.NPSettlementFundConfirmDialog;

public class ConfirmYesClickListener implements View.OnClickListener {
        final NPSettlementFundConfirmDialog dialog;

        public ConfirmYesClickListener(NPSettlementFundConfirmDialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            NPSettlementFundConfirmDialog.getResultListener(this.dialog).onSuccess();
            this.dialog.dismiss();
        }
    }
