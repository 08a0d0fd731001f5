/*
 * Asks the billing vendor whether the transaction's product can be bought and lets
 * PurchasableProductCallback apply the outcome. On success the transaction takes getNextState, and
 * processing moves to createState, which here is the issue step. Subclasses override these two
 * hooks to run the same check and then route into another flow.
 */
package unnamed;

import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;

/**
 * 일반 상품이 결제에 사용할 수 있는 상태인지 확인한다.
 */
class VendorCheckState extends PurchaseState {

    final static String logTag = VendorCheckState.class.getName();

    protected PurchaseState createState() {
        return new IssueStep();
    }

    protected Transaction.State getNextState() {
        return Transaction.State.VendorChecked;
    }

    @Override
    void execute(final TransactionProcessor context) {
        Transaction tx = context.getTransaction();

        Logger.d(logTag, "[Billing#" + context.getId() + "] Checking the product is available.");
        BillingVendorManager.getInstance().checkPurchasbleProduct(tx.getProductId(), //
                new PurchasableProductCallback(this, tx, context));
    }
}
