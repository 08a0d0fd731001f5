/*
 * Receives the confirm dialog's outcome for ShowFundsSettlementListener and relays it to that
 * owner's resultListener, treating success and cancel alike.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.etc.NPSettlementFundItemConfirmDialog;

class FundsSettlementConfirmCallback implements NPSettlementFundItemConfirmDialog.NPSettlementFundItemConfirmListener {

    final ShowFundsSettlementListener owner;

    FundsSettlementConfirmCallback(ShowFundsSettlementListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(NXToyResult result) {
        if (owner.resultListener != null) {
            owner.resultListener.onResult(result);
        }
    }

    @Override
    public void onCancel(NXToyResult result) {
        if (owner.resultListener != null) {
            owner.resultListener.onResult(result);
        }
    }
}
