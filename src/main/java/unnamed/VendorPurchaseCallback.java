/*
 * Applies the outcome of the vendor purchase flow. On success it copies the SKU, developer payload
 * and purchase data onto the transaction, marks it vendor purchased and moves to the server
 * purchase step, which needs that purchase data. On failure the error is stored; a user cancel
 * leads to the cancel step and any other code to the fail step.
 */
package unnamed;

import com.callalin.platform.store.billing.Constants;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.VendorPurchase;

class VendorPurchaseCallback implements BillingVendorManager.IABPurchaseCallback {

    final VendorPurchaseState state;
    final TransactionProcessor context;
    final Transaction tx;

    VendorPurchaseCallback(VendorPurchaseState state, TransactionProcessor context, Transaction tx) {
        this.state = state;
        this.context = context;
        this.tx = tx;
    }

    @Override
    public void onSuccess(VendorPurchase purchase) {
        Logger.d(VendorPurchaseState.logTag, "[Billing#" + context.getId() + "] Vendor purchase success");

        tx.setProductId(purchase.getSku());
        tx.setPayload(purchase.getDeveloperPayload());
        tx.setPurchaseData(purchase.getPurchaseData());
        tx.setState(Transaction.State.VendorPurchased);
        context.setStep(new ServerPurchaseState());
    }

    @Override
    public void onFailed(Constants.ErrorCode errorCode) {
        Logger.d(VendorPurchaseState.logTag, "[Billing#" + context.getId() + "] Vendor purchase failure");

        tx.setError(com.callalin.platform.store.billing.Error.createFromErrorCode(errorCode));
        // The error is stored before branching, so cancelled transactions carry it too.
        if (errorCode == Constants.ErrorCode.BillingVendorPurchaseUserCancel) {
            context.setStep(new CancelStep());
        } else {
            context.setStep(new FailStep());
        }
    }
}
