/*
 * Asks the billing vendor to consume the transaction's product and lets VendorConsumeCallback
 * choose the next step; this step sets no state itself and waits for that callback.
 */
package unnamed;

import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;

/**
 * 소비형 상품을 사용 소비 상태로 만든다. 일반 구매, 혹은 프로모션 구매에 사용한다.
 */
class VendorConsumeState extends PurchaseState {

    final static String logTag = VendorConsumeState.class.getName();

    @Override
    void execute(final TransactionProcessor context) {
        Transaction tx = context.getTransaction();

        Logger.d(logTag, "[Billing#" + context.getId() + "] Attempt to vendor-consume in Android In-App Billing");
        BillingVendorManager.getInstance().consumeProduct(tx.getProductId(), //
                new VendorConsumeCallback(this, context, tx));
    }
}
