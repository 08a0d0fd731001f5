/*
 * Reports a completed vendor purchase to the server with the transaction's stamp ID and purchase
 * data, and lets ServerPurchaseListener pick the next step from the reply. If either value is null
 * or empty, no request is made. The transaction then gets a parameter-invalid error, with the
 * code's message as both text and detail, and the fail step is set.
 */
package unnamed;

import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.platform.store.billing.Constants;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.request.NXToyPurchaseRequest;
import com.callalin.platform.store.internal.Utility;

/**
 * 일반 혹은 프로모션 구매에 관한 결제 서버 정보를 stamp서버에 전달한다.
 */
class ServerPurchaseState extends PurchaseState {

    final static String logTag = ServerPurchaseState.class.getName();

    @Override
    void execute(final TransactionProcessor context) {
        Transaction tx = context.getTransaction();

        Logger.d(logTag, "[Billing#" + context.getId() + "] Attempt to server purchase");

        String stampId = tx.getStampId();
        String purchaseData = tx.getPurchaseData();

        // 파라미터 유효성 체크
        if (Utility.isNullOrEmpty(stampId) || Utility.isNullOrEmpty(purchaseData)) {
            com.callalin.platform.store.billing.Error e = com.callalin.platform.store.billing.Error.create(Constants.ErrorCode.ParameterInvalidError.getValue(), //
                    Constants.ErrorCode.ParameterInvalidError.getMessage(), //
                    Constants.ErrorCode.ParameterInvalidError.getMessage());
            tx.setError(e);
            context.setStep(new FailStep());
            Logger.d(logTag, "Parameter is invalid. stampId:" + stampId + "   purchaseData:" + purchaseData);
            return;
        }

        // The step ends here; processing continues only when the listener's onComplete runs.
        NXToyPurchaseRequest request = new NXToyPurchaseRequest(stampId, purchaseData);
        NXToyRequestPostman.getInstance().postRequest(request, new ServerPurchaseListener(this, context));
    }
}
