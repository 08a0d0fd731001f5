/*
 * Click handler that routes the click through the item confirm dialog's onBackPressed, so this
 * view closes it the same way as the back key.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.etc.NPSettlementFundItemConfirmDialog;

public class ItemConfirmCloseClickListener implements View.OnClickListener{
        final NPSettlementFundItemConfirmDialog dialog;
        public ItemConfirmCloseClickListener(NPSettlementFundItemConfirmDialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            this.dialog.onBackPressed();
        }
    }
