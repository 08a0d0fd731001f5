/*
 * Handles the issue request reply for an IssueStep running inside a transaction processor. A
 * failed request stores the server error on the transaction and switches to the fail step. A
 * successful reply must carry both a stamp ID and a payload, or the transaction gets an
 * invalid-response error and fails. When both are present they are stored, the transaction takes
 * the flow's target state, and the flow's createNextStep decides where processing continues, so
 * each IssueStep subclass picks its own next step.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.platform.store.billing.Constants;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.result.NXToyIssueResult;
import com.callalin.platform.store.internal.Utility;

/**
 * IssueStep 의 발급 요청 결과를 처리하는 리스너.
 */
class PromotionStampListener implements NXToyRequestListener {

    final IssueStep flow;
    final TransactionProcessor context;

    PromotionStampListener(IssueStep flow, TransactionProcessor context) {
        this.flow = flow;
        this.context = context;
    }

    @Override
    public void onComplete(NXToyResult result) {
        if (result.errorCode != NXToyErrorCode.SUCCESS.getCode()) {
            context.getTransaction().setError(com.callalin.platform.store.billing.Error.create(result.errorCode, result.errorText, result.errorDetail));
            context.setStep(new FailStep());
            return;
        }

        Transaction tx = context.getTransaction();
        NXToyIssueResult issueResult = (NXToyIssueResult) result;
        String stampId = issueResult.stamp_id;
        String payload = issueResult.payload;

        // Either value being null or empty is enough to fail the transaction.
        if (Utility.isNullOrEmpty(stampId) || Utility.isNullOrEmpty(payload)) {
            Logger.e(IssueStep.TAG, "stampId or developerPayload shouldn't be null " + " stampId:" + stampId + ", developerPayload:" + payload);
            tx.setErrorCode(Constants.ErrorCode.ServerResponseInvalidError);
            context.setStep(new FailStep());
            return;
        }

        tx.setPayload(payload);
        tx.setStampId(stampId);
        tx.setState(flow.getTargetState());
        context.setStep(flow.createNextStep());
    }
}
