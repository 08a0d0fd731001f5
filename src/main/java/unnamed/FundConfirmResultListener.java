/*
 * Passes the settlement fund confirm dialog's outcome on to the settlement fund dialog, reached
 * through the SettlementPolicyCallback that creates this listener. Success moves on to the item
 * confirm step, and cancel goes to invokeCancelWithResult. Failure forwards the result to the
 * settlement fund dialog's own result listener, then dismisses that dialog, ending the flow.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.etc.NPSettlementFundConfirmDialog;
import kr.co.callalin.toy.android.ui.etc.NPSettlementFundDialog;

class FundConfirmResultListener implements NPSettlementFundConfirmDialog.NPSettlementFundConfirmListener {
            final SettlementPolicyCallback this_callback;

            FundConfirmResultListener(SettlementPolicyCallback this_callback) {
                super();
                this.this_callback = this_callback;
            }

            @Override
            public void onSuccess() {
                NPSettlementFundDialog.invokeShowItemConfirmDialog(this.this_callback.dialog);
            }

            @Override
            public void onCancel() {
                NPSettlementFundDialog.invokeCancelWithResult(this.this_callback.dialog);
            }

            @Override
            public void onFail(NXToyResult hashResult) {
                NPSettlementFundDialog.getResultListener(this.this_callback.dialog).onResult(hashResult);
                this.this_callback.dialog.dismiss();
            }
        }
