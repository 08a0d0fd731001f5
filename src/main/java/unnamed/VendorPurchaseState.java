/*
 * Starts the vendor purchase for the transaction's product, passing the processor's activity and
 * the transaction's payload as the developer payload. The step sets no state itself;
 * VendorPurchaseCallback receives the outcome and picks the next step, either the server purchase
 * step or the cancel or fail step.
 */
package unnamed;

import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;

/**
 * 마켓에 결제 정보 요청을 한다.
 */
class VendorPurchaseState extends PurchaseState {

    final static String logTag = VendorPurchaseState.class.getName();

    @Override
    void execute(final TransactionProcessor context) {
        Transaction tx = context.getTransaction();

        Logger.d(logTag, "[Billing#" + context.getId() + "] Attempt to vendor-purchase in Android In-App Billing");
        BillingVendorManager vendor = BillingVendorManager.getInstance();
        String productId = tx.getProductId();
        String payload = tx.getPayload();

        vendor.purchaseProduct(context.getActivity(), productId, payload, new VendorPurchaseCallback(this, context, tx));
    }
}
