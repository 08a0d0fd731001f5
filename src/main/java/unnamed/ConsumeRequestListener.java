/*
 * Handles the reply to the server consume request posted by ConsumeStep. A server failure ends in
 * FailStep, and so does a reply with no stamp token or product id. A complete reply stores the
 * token and product id on the transaction. It then asks the owning step for the target state and
 * the next step, so a subclass of ConsumeStep changes the outcome through those two hooks.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.platform.store.billing.Constants;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.result.NXToyConsumeResult;
import com.callalin.platform.store.internal.Utility;

import java.util.List;

class ConsumeRequestListener implements NXToyRequestListener
{
    final ConsumeStep owner;
    final TransactionProcessor processor;

    ConsumeRequestListener(ConsumeStep owner, TransactionProcessor processor)
    {
        this.owner = owner;
        this.processor = processor;
    }

    @Override
    public void onComplete(NXToyResult result)
    {
        if(result.errorCode != NXToyErrorCode.SUCCESS.getCode())
        {
            processor.getTransaction().setError(com.callalin.platform.store.billing.Error.create(result.errorCode, result.errorText, result.errorDetail));
            processor.setStep(new FailStep());
        }
        else
        {
            Transaction transaction = processor.getTransaction();
            // This branch runs only on success, where the reply must be the consume result type
            // for the cast to succeed.
            NXToyConsumeResult consumeResult = (NXToyConsumeResult)result;
            String token = consumeResult.stamp_token;
            List<String> product_ids = consumeResult.product_id;
            String productId = null;
            // Only the first product id is used, so ["p1","p2"] yields "p1". A null or empty list
            // leaves productId null, and the check below turns that into a failure.
            if (null != product_ids && !product_ids.isEmpty())
            {
                productId = product_ids.get(0);
            }

            if(Utility.isNullOrEmpty(token) || Utility.isNullOrEmpty(productId))
            {
                Logger.e(ConsumeStep.TAG, "token or productId shouldn't be null " +
                        " token:" + token + ", productId:" + productId);
                // Only the error code is set here, whereas the server-failure branch copies the
                // server's text and detail.
                transaction.setErrorCode(Constants.ErrorCode.ServerResponseInvalidError);
                processor.setStep(new FailStep());
            }
            else
            {
                transaction.setStampToken(token);
                transaction.setProductId(productId);
                // The state is set before the step change, so the transaction already carries the
                // target state (Consumed for ConsumeStep) when the next step is chosen and
                // started.
                transaction.setState(owner.getTargetState());
                processor.setStep(owner.createNextStep());
            }
        }
    }
}
