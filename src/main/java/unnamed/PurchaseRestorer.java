/*
 * Restores a user's past purchases in stages that start on the main thread. First every purchase
 * in the vendor inventory is replayed through a transaction processor. Then the server is asked
 * for the user's restore stamps, and those are replayed the same way before the list goes to the
 * caller. Transactions are processed strictly one after another by popping them from a shared
 * linked list.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.callalin.core.requestpostman.NXToyRequestPostman;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.request.NXToyRestoreRequest;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.internal.Utility;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * 현재까지 발생한 구매 이력을 조회한다.
 */
public class PurchaseRestorer {

    static final String logTag = PurchaseRestorer.class.getName();

    PurchaseRestorer() {
        // use  'restorePurchases' method
    }

    /**
     * 장부에 기록된 구매 내역을 확인한다.
     *
     * @param userId   구매자 ID
     * @param callback 구매 내역을 받는 콜백
     */
    public static void restorePurchases(final String userId, final RestoreListCallback callback) {
        // Posting to the main looper makes the work start on the main thread, and this method
        // returns before any restore work runs.
        new Handler(Looper.getMainLooper()).post(new RestoreTask(userId, callback));
    }

    static void queryInventory2(String userId, final RestoreContinuation continuation) {
        BillingVendorManager.getInstance().queryInventory(new InventoryQueryCallback(continuation, userId));
    }

    /**
     * Each call pops one transaction from the front, and the processor's completion calls back
     * here, so the list drains in order; the given callback runs once the list is null or empty.
     */
    static void restoreNextTransaction(final LinkedList<Transaction> transactions, final StepCompleteCallback callback) {
        if (transactions == null || transactions.isEmpty()) {
            callback.proceed();
            return;
        }

        Transaction tx = transactions.pop();

        TransactionProcessor processor = new TransactionProcessor(tx);
        processor.process(new RestoreStepCallback(transactions, callback));
    }

    private static final int purchasedTxStatus = 30;
    private static final int restoreErrorCode = -18937;

    static void requestRestore(String userId, final RestoreListCallback callback) {
        // A null or empty user ID yields an empty list at once, with no server request.
        if (Utility.isNullOrEmpty(userId)) {
            callback.onTransactionsRestored(new LinkedList<Transaction>());
            Logger.d(logTag, "Parameter is invalid. userId:" + userId);
            return;
        }

        NXToyRestoreRequest request = new NXToyRestoreRequest(userId);
        NXToyRequestPostman.getInstance().postRequest(request, new RestoreResponseListener(callback));
    }

    /**
     * Returns null when the payload is null, cannot be decoded or parsed, or lacks stamp_id; each
     * failure is logged, not thrown.
     */
    static String getStampIdFromPayload(String base64DevPayload) {
        String stampId = null;
        try {
            if (base64DevPayload != null) {
                String devPayloadString = Utility.base64DecodeStr(base64DevPayload);
                JSONObject devPayloadCheck = new JSONObject(devPayloadString);
                stampId = devPayloadCheck.getString("stamp_id");
            }
        } catch (Exception e) {
            Logger.e(logTag, "In getStampIdFromPayload, exception:" + e.toString());
        }
        return stampId;
    }

    static JSONObject getServicePayloadFromPayload(String base64DevPayload) {
        JSONObject servicePayload = null;
        try {
            if (base64DevPayload != null) {
                String devPayloadString = Utility.base64DecodeStr(base64DevPayload);
                JSONObject devPayloadCheck = new JSONObject(devPayloadString);
                Logger.d(logTag, "payloadJson:" + devPayloadCheck);
                // A missing service_payload makes the parse below fail, so the method returns
                // null, as for any other decoding error.
                String servicePayloadString = devPayloadCheck.optString("service_payload");
                servicePayload = new JSONObject(servicePayloadString);
            }
        } catch (Exception e) {
            Logger.e(logTag, "In getServicePayloadFromPayload, exception:" + e.toString());
        }
        return servicePayload;
    }

}
