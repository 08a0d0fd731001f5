/*
 * Starts cancelling a transaction by checking for a stamp id and posting a cancel request for it.
 * CancelRequestListener sets the next step when the reply arrives. execute only starts the request
 * and returns, so the processor stays on this step until the listener runs.
 */
package unnamed;

import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.platform.store.billing.Constants;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.request.NXToyCancelRequest;
import com.callalin.platform.store.internal.Utility;

class CancelStep extends PurchaseState
{
    private static final String TAG = CancelStep.class.getName();

    @Override
    void execute(TransactionProcessor processor)
    {
        Transaction transaction = processor.getTransaction();
        Logger.d(TAG, "[Billing#" + processor.getId() + "]");

        String stampId = transaction.getStampId();
        // A null or empty stamp id sends no request: a ParameterInvalidError is recorded, with its
        // message used as both text and detail, and the flow goes to FailStep.
        if(Utility.isNullOrEmpty(stampId))
        {
            Constants.ErrorCode code = Constants.ErrorCode.ParameterInvalidError;
            com.callalin.platform.store.billing.Error error = com.callalin.platform.store.billing.Error.create(code.getValue(), code.getMessage(), code.getMessage());
            transaction.setError(error);
            processor.setStep(new FailStep());
        }
        else
        {
            // The reason code and text are fixed, so every cancel from this step is reported as a
            // user cancel.
            NXToyCancelRequest request =
                    new NXToyCancelRequest(stampId, "user_cancel", "canceled by user");
            NXToyRequestPostman.getInstance().postRequest(request, new CancelRequestListener(this, transaction, processor));
        }
    }
}
