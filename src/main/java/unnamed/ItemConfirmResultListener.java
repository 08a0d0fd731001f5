/*
 * Receives the item confirm dialog's outcome and ends the settlement fund flow. On success and on
 * cancel alike, the result is forwarded unchanged to the settlement fund dialog's result listener,
 * and the dialog is dismissed afterwards. Callers can tell the two cases apart only by the
 * result's contents.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.etc.NPSettlementFundDialog;
import kr.co.callalin.toy.android.ui.etc.NPSettlementFundItemConfirmDialog;

public class ItemConfirmResultListener implements NPSettlementFundItemConfirmDialog.NPSettlementFundItemConfirmListener {
        final NPSettlementFundDialog dialog;

        public ItemConfirmResultListener(NPSettlementFundDialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onSuccess(NXToyResult nxToyResult) {
            NPSettlementFundDialog.getResultListener(this.dialog).onResult(nxToyResult);
            this.dialog.dismiss();
        }

        @Override
        public void onCancel(NXToyResult nxToyResult) {
            NPSettlementFundDialog.getResultListener(this.dialog).onResult(nxToyResult);
            this.dialog.dismiss();
        }
    }
