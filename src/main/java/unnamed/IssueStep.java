/*
 * Starts a purchase by asking the server to issue a stamp for the transaction's product.
 * PromotionStampListener, which receives this step and the processor, handles the reply. Like
 * ConsumeStep, it exposes protected hooks: the target state Issued, the next step
 * VendorPurchaseState, and the type sent with the request, "normal" by default. A subclass can
 * change these without touching execute.
 */
package unnamed;

import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.platform.store.NexonStore;
import com.callalin.platform.store.billing.Constants;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.request.NXToyIssueRequest;

class IssueStep extends PurchaseState
{
    public static final String normalType = "normal";
    public static final String promotionType = "promotion";

    static final String TAG = IssueStep.class.getName();

    protected PurchaseState createNextStep()
    {
        return new VendorPurchaseState();
    }

    protected com.callalin.platform.store.billing.Transaction.State getTargetState()
    {
        return Transaction.State.Issued;
    }

    protected String getConsumeType()
    {
        return normalType;
    }

    @Override
    void execute(TransactionProcessor processor)
    {
        Transaction transaction = processor.getTransaction();
        Logger.d(TAG, "[Billing#" + processor.getId() + "] Attempt to issue request");

        // If the store is not initialized, no request is made: the transaction gets
        // BillingIabNotInitializedError and the flow goes to FailStep.
        if (!NexonStore.isInitialized())
        {
            transaction.setError(com.callalin.platform.store.billing.Error.createFromErrorCode(Constants.ErrorCode.BillingIabNotInitializedError));
            processor.setStep(new FailStep());
        }
        else
        {
            // Every request field comes from the transaction except the client id, read from the
            // store, and the type, taken from getConsumeType so that overrides reach the server.
            NXToyIssueRequest request = new NXToyIssueRequest(transaction.getUserId(),
                                                              transaction.getProductId(),
                                                              NexonStore.getClientId(),
                                                              transaction.getMeta(),
                                                              transaction.getServicePayload(),
                                                              transaction.getStampParameters(),
                                                              getConsumeType());
            NXToyRequestPostman.getInstance().postRequest(request, new PromotionStampListener(this, processor));
        }
    }
}
