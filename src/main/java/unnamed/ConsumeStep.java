/*
 * Asks the server to consume the purchase identified by the transaction's stamp id and tags the
 * request with a consume type. ConsumeRequestListener reads the three protected hooks after a
 * successful reply. By default the transaction becomes Consumed, the flow continues with
 * PostConsumeState and the type sent is "normal". TAG is package-visible so the listener can log
 * under this step's name.
 */
package unnamed;

import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.platform.store.billing.Constants;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.request.NXToyConsumeRequest;
import com.callalin.platform.store.internal.Utility;

class ConsumeStep extends PurchaseState
{
    /**
     * These are the consume type values sent with the request; this class returns normalType from
     * getConsumeType.
     */
    public static final String normalType = "normal";
    public static final String restoreType = "restore";

    static final String TAG = ConsumeStep.class.getName();

    protected PurchaseState createNextStep()
    {
        return new PostConsumeState();
    }

    protected com.callalin.platform.store.billing.Transaction.State getTargetState()
    {
        return Transaction.State.Consumed;
    }

    protected String getConsumeType()
    {
        return normalType;
    }

    @Override
    void execute(TransactionProcessor processor)
    {
        Transaction transaction = processor.getTransaction();
        Logger.d(TAG, "[Billing#" + processor.getId() + "] Attempt to server consume");

        String stampId = transaction.getStampId();
        String consumeType = getConsumeType();
        // Both values must be non-empty; consumeType is checked too because an override of
        // getConsumeType may return null or empty.
        if(Utility.isNullOrEmpty(stampId) || Utility.isNullOrEmpty(consumeType))
        {
            // On invalid input the error is recorded, with the code's message used as both text
            // and detail, and the two values are logged; no request is posted.
            Constants.ErrorCode code = Constants.ErrorCode.ParameterInvalidError;
            com.callalin.platform.store.billing.Error error = com.callalin.platform.store.billing.Error.create(code.getValue(), code.getMessage(), code.getMessage());
            transaction.setError(error);
            Logger.d(TAG, "Parameter is invalid. " +
                                  "stampId:" + stampId +
                                  "  consumeType:" + consumeType);
        }
        else
        {
            NXToyConsumeRequest request = new NXToyConsumeRequest(stampId, consumeType);
            NXToyRequestPostman.getInstance().postRequest(request, new ConsumeRequestListener(this, processor));
        }
    }
}
