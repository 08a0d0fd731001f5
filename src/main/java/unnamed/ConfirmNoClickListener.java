/*
 * Decline handler for the settlement fund confirm dialog: it reports a failure to the dialog's
 * result listener, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.etc.NPSettlementFundConfirmDialog;

public class ConfirmNoClickListener implements View.OnClickListener {
        final NPSettlementFundConfirmDialog dialog;

        public ConfirmNoClickListener(NPSettlementFundConfirmDialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {

            // The SETTLEMENT_FUND_DISAGREE code and the GetPolicy tag let onFail tell a user
            // refusal apart from other failures.
            NXToyResult hashResult = new NXToyResult(NXToyErrorCode.SETTLEMENT_FUND_DISAGREE.getCode(), "Not agree", "Not agree");
            hashResult.requestTag = NXToyRequestTag.GetPolicy.getValue();
            NPSettlementFundConfirmDialog.getResultListener(this.dialog).onFail(hashResult);

            // Dismissal comes after the listener call, so onFail runs while the dialog is still
            // showing.
            this.dialog.dismiss();
        }
    }
