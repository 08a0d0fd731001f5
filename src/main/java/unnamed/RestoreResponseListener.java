/*
 * Turns the server's restore reply into transactions and replays them before reporting. A failed
 * request, or a reply with no usable stamps, returns an empty list. Only stamps in status 30
 * become transactions, already in the consumed state. Each carries its product ID, its stamp ID
 * and its base64-decoded service and stamp payloads.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.result.NXToyRestoreResult;
import com.callalin.platform.store.internal.Utility;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

final class RestoreResponseListener implements NXToyRequestListener {

    final RestoreListCallback callback;

    RestoreResponseListener(RestoreListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(NXToyResult result) {
        // Here zero is the success code; any other value yields an empty list.
        if (result.errorCode != 0) {
            callback.onTransactionsRestored(new LinkedList<Transaction>());
            return;
        }

        LinkedList<Transaction> transactions = new LinkedList<>();
        List<NXToyRestoreResult.RestoreStamp> restore_stamps = ((NXToyRestoreResult) result).restore_stamps;

        // A null stamp list simply makes the loop run zero times.
        for (int i = 0; restore_stamps != null && i < restore_stamps.size(); i++) {
            NXToyRestoreResult.RestoreStamp restoreItem = restore_stamps.get(i);
            Transaction tx = null;
            // Stamps with any other status are skipped, and a stamp without a stamp ID is dropped
            // as well, because the builder then returns null.
            switch (restoreItem.tx_status) {
                // 구매 완료 상태
                case 30:
                    tx = makeConsumedStateTransaction(restoreItem);
                    break;
            }

            if (tx != null) transactions.add(tx);
        }

        if (transactions == null || transactions.size() == 0) {
            callback.onTransactionsRestored(new LinkedList<Transaction>());
        } else {
            // The clone is needed because restoreNextTransaction pops from the list it gets;
            // passing the original would leave the final callback with an empty list.
            PurchaseRestorer.restoreNextTransaction((LinkedList) transactions.clone(), new RestoreCompleteCallback(this, transactions));
        }
    }

    private Transaction makeConsumedStateTransaction(NXToyRestoreResult.RestoreStamp restoreItem) {
        Transaction t;

        Logger.d(PurchaseRestorer.logTag, "restoreItem:" + restoreItem);

        String stampId = restoreItem.stamp_id;
        if (Utility.isNullOrEmpty(stampId)) {
            Logger.e(PurchaseRestorer.logTag, "In makeConsumedStateTransaction, Purchased Info invalid. info:" + restoreItem);
            return null;
        }

        List<String> product_ids = restoreItem.product_ids;
        // Only the first product ID is kept; a null or empty list leaves it null.
        String productId = product_ids != null && product_ids.size() > 0 ? product_ids.get(0) : null;

        String servicePayload = restoreItem.service_payload;
        JSONObject jsonServicePayload = Utility.isNotEmpty(servicePayload) ? Utility.toJSONObject(Utility.base64DecodeStr(servicePayload)) : null;
        String stampPayload = restoreItem.stamp_payload;
        JSONObject jsonStampPayload = Utility.isNotEmpty(stampPayload) ? Utility.toJSONObject(Utility.base64DecodeStr(stampPayload)) : null;

        t = new Transaction(Transaction.State.Consumed)
                .setProductId(productId)
                .setStampId(stampId)
                .setServicePayload(jsonServicePayload)
                .setStampParameters(jsonStampPayload);

        Logger.d(PurchaseRestorer.logTag, "restore Transaction info:" + t);

        return t;
    }
}
