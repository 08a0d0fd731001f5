/*
 * Click handler that routes the click through the confirm dialog's onBackPressed, so closing
 * through this view behaves like pressing back on that dialog.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.etc.NPSettlementFundConfirmDialog;

public class ConfirmCloseClickListener implements View.OnClickListener {
        final NPSettlementFundConfirmDialog dialog;

        public ConfirmCloseClickListener(NPSettlementFundConfirmDialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            this.dialog.onBackPressed();
        }
    }
