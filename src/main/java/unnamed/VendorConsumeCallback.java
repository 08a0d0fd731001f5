/*
 * Applies the result of consuming the product at the vendor. Success marks the transaction vendor
 * pre-consumed and moves to the consume step. Failure logs the vendor error code and message,
 * stores the error on the transaction and moves to the fail step.
 */
package unnamed;

import com.callalin.platform.store.billing.Constants;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;

class VendorConsumeCallback implements BillingVendorManager.IABConsumeCallback {

    final VendorConsumeState state;
    final TransactionProcessor context;
    final Transaction tx;

    VendorConsumeCallback(VendorConsumeState state, TransactionProcessor context, Transaction tx) {
        this.state = state;
        this.context = context;
        this.tx = tx;
    }

    @Override
    public void onSuccess() {
        tx.setState(Transaction.State.VendorPreConsumed);
        context.setStep(new ConsumeStep());
    }

    @Override
    public void onFailed(Constants.ErrorCode errorCode) {
        // The error code is dereferenced for logging, so onFailed expects a non-null code.
        Logger.d(VendorConsumeState.logTag,
                "[Billing#" + context.getId() + "] Vendor consume failure" //
                        + " - errorCode:" + errorCode.getValue() //
                        + ", errorMsg:" + errorCode.getMessage());

        tx.setError(com.callalin.platform.store.billing.Error.createFromErrorCode(errorCode));
        context.setStep(new FailStep());
    }
}
