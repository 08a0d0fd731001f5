/*
 * Consume follow-up step that marks the transaction vendor post-consumed and moves the processor
 * on to waiting for delivery; it makes no network or vendor call of its own.
 */
package unnamed;

import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Transaction;

/**
 * 컨슘 후속 스탭
 */
class PostConsumeState extends PurchaseState {

    private static final String logTag = PostConsumeState.class.getName();

    @Override
    void execute(TransactionProcessor context) {
        Transaction tx = context.getTransaction();

        Logger.d(logTag, "[Billing#" + context.getId() + "]");

        tx.setState(Transaction.State.VendorPostConsumed);
        context.setStep(new DeliveryWaitStep());
    }
}
