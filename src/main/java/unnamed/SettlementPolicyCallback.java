/*
 * Handles the settlement policy request's result for the settlement fund dialog. It dismisses the
 * progress dialog first, whatever the outcome. On error code 0 it casts the result to the policy
 * result and branches on isSubscription: 0 or 2 opens the confirm dialog for the item name, wired
 * to FundConfirmResultListener, and 1 goes straight to the item confirm step. A nonzero code shows
 * the error text as a toast on the UI thread.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyFundsSettlementPolicyResult;
import kr.co.callalin.toy.android.ui.etc.NPSettlementFundConfirmDialog;
import kr.co.callalin.toy.android.ui.etc.NPSettlementFundDialog;
import kr.co.callalin.toy.listener.NPListener;

public class SettlementPolicyCallback implements NPListener {
        final NPSettlementFundDialog dialog;

        public SettlementPolicyCallback(NPSettlementFundDialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onResult(NXToyResult hashResult) {
            NPSettlementFundDialog.getProgressDialog(this.dialog).dismiss();

            if (hashResult.errorCode == 0) {
                NXToyFundsSettlementPolicyResult hashResult2 = (NXToyFundsSettlementPolicyResult) (hashResult);
                // A value other than 0, 1 or 2 matches no case, so no dialog opens and the flow
                // stops here.
                switch (hashResult2.result.isSubscription) {
                    case 0:
                    case 2:
                        NPSettlementFundConfirmDialog d = NPSettlementFundConfirmDialog.newInstance(NPSettlementFundDialog.getCallerActivity(dialog), NPSettlementFundDialog.getItemName(dialog));
                        d.setResultListener(new FundConfirmResultListener(this));
                        d.showDialog(NPSettlementFundDialog.getHostActivity(dialog), "NPSettlementFundConfirmDialog");
                        break;
                    case 1:
                        NPSettlementFundDialog.invokeShowItemConfirmDialog(dialog);
                        break;
                }
            } else {
                NPSettlementFundDialog.getContextActivity(dialog).runOnUiThread(new ErrorToastRunnable(this, hashResult));
            }
        }
    }
