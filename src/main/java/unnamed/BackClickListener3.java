/*
 * Click listener that keeps its dialog and, on click, passes it to the dialog's static
 * invokeCancelWithResult.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.etc.NPSettlementFundDialog;

/**
 * Back button: cancels the settlement flow the same way as the close button.
 */
public class BackClickListener3 implements View.OnClickListener {
        /**
         * Final and set once, so the listener always acts on the dialog it was built with.
         */
        final NPSettlementFundDialog dialog;

        public BackClickListener3(NPSettlementFundDialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            NPSettlementFundDialog.invokeCancelWithResult(this.dialog);
        }
    }
