package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.etc.NPSettlementFundDialog;

/**
 * Close button: cancels the settlement flow, identical to the back button's handler.
 */
public class CloseClickListener implements View.OnClickListener {
        final NPSettlementFundDialog dialog;

        public CloseClickListener(NPSettlementFundDialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            NPSettlementFundDialog.invokeCancelWithResult(this.dialog);
        }
    }
