/*
 * Click handler that passes every click to the item confirm dialog's static
 * invokeShowConfirmAlert, with the dialog it was built with; the clicked view is not looked at.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.etc.NPSettlementFundItemConfirmDialog;

public class ItemConfirmButtonClickListener implements View.OnClickListener{
        final NPSettlementFundItemConfirmDialog dialog;
        public ItemConfirmButtonClickListener(NPSettlementFundItemConfirmDialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            NPSettlementFundItemConfirmDialog.invokeShowConfirmAlert(this.dialog);
        }
    }
