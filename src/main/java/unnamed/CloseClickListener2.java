/*
 * Click handler that sends the close button through NPSettlementFundDialog's static cancel path,
 * using the dialog it was given.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.etc.NPSettlementFundDialog;

/**
 * Close button: cancels the settlement flow, identical to the back button's handler.
 */
public class CloseClickListener2 implements View.OnClickListener {
        final NPSettlementFundDialog dialog;

        public CloseClickListener2(NPSettlementFundDialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Calls the static invokeCancelWithResult with the stored dialog, so close and back
            // end the flow the same way.
            NPSettlementFundDialog.invokeCancelWithResult(this.dialog);
        }
    }
