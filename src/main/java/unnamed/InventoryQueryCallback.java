/*
 * Turns the purchases found in the vendor inventory into transactions and runs them one at a time
 * through the restore chain before the restore continues. Each purchase's developer payload
 * decides its starting state. Without a stamp ID it becomes a promotion transaction; with one it
 * starts as vendor purchased and carries the decoded service payload. The continuation resumes at
 * once for an empty inventory, or through InventoryEmptyCallback after the last transaction
 * finishes.
 */
package unnamed;

import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.VendorPurchase;
import com.callalin.platform.store.internal.Utility;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

final class InventoryQueryCallback implements BillingVendorManager.IABQueryInventoryCallback {

    final RestoreContinuation continuation;
    final String userId;

    InventoryQueryCallback(RestoreContinuation continuation, String userId) {
        this.continuation = continuation;
        this.userId = userId;
    }

    @Override
    public void onResult(final List<VendorPurchase> purchases) {
        Logger.d(PurchaseRestorer.logTag, "In restorePayment, Restore purchases size:" + purchases.size());

        // An empty inventory skips the chain and resumes the restore directly.
        if (purchases.size() == 0) {
            continuation.proceed();
            return;
        }

        LinkedList<Transaction> transactions = new LinkedList<>();

        for (int i = 0; i < purchases.size(); i++) {
            VendorPurchase purchase = purchases.get(i);
            String developerPayload = purchase.getDeveloperPayload();

            String stampId = PurchaseRestorer.getStampIdFromPayload(developerPayload);
            Transaction tx;
            // A payload that is null, cannot be decoded or lacks stamp_id gives a null stamp ID,
            // so such purchases are handled as promotion purchases.
            if (Utility.isNullOrEmpty(stampId)) {
                Logger.e(PurchaseRestorer.logTag, "In restorePayment, stampId is null. promotion purchase type!!!");
                tx = new Transaction(Transaction.State.PromotionInitialized)
                        .setProductId(purchase.getSku())
                        .setUserId(userId)
                        .setPurchaseData(purchase.getPurchaseData());
            } else {
                JSONObject servicePayload = PurchaseRestorer.getServicePayloadFromPayload(developerPayload);
                tx = new Transaction(Transaction.State.VendorPurchased)
                        .setProductId(purchase.getSku())
                        .setStampId(stampId)
                        .setUserId(userId)
                        .setServicePayload(servicePayload)
                        .setPurchaseData(purchase.getPurchaseData());
            }

            transactions.add(tx);
        }

        PurchaseRestorer.restoreNextTransaction(transactions, new InventoryEmptyCallback(this));
    }
}
