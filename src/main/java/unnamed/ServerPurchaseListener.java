/*
 * Handles the server's reply to a purchase report. On failure the server error is stored on the
 * transaction and processing moves to the fail step. For an already consumed receipt, a cancelled
 * purchase or an invalid transaction flow, the product is first consumed at the vendor, using the
 * product_id read from the base64 JSON purchase data. On success a stamp ID is required; with it
 * the transaction becomes purchased and the vendor consume step follows.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.platform.store.billing.Constants;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.result.NXToyPurchaseResult;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.internal.Utility;

import org.json.JSONException;
import org.json.JSONObject;

class ServerPurchaseListener implements NXToyRequestListener {

    final ServerPurchaseState purchaseState;
    final TransactionProcessor context;

    ServerPurchaseListener(ServerPurchaseState purchaseState, TransactionProcessor context) {
        this.purchaseState = purchaseState;
        this.context = context;
    }

    @Override
    public void onComplete(NXToyResult result) {
        // request failure
        if (result.errorCode != NXToyErrorCode.SUCCESS.getCode()) {
            int errorCode = result.errorCode;
            // Only these three codes trigger the forced consume; any other failure just fails the
            // transaction.
            if (errorCode == Constants.ErrorCode.AlreadyConsumedReceipt.getValue() //
                    || errorCode == Constants.ErrorCode.PurchaseCanceled.getValue() //
                    || errorCode == Constants.ErrorCode.InvalidTransactionFlow.getValue()) {
                String purchasedData = context.getTransaction().getPurchaseData();
                JSONObject purchasedDataJson = null;
                String productId = null;
                // If the purchase data cannot be parsed, productId stays null and is still passed
                // to the consume call.
                try {
                    purchasedDataJson = new JSONObject(Utility.base64DecodeStr(purchasedData));
                    productId = purchasedDataJson.optString("product_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // No callback is passed, so the fail step set below does not depend on the
                // consume's outcome.
                BillingVendorManager.getInstance().consumeProduct(productId, null);
                Logger.d(ServerPurchaseState.logTag, "receipt is invalid. force consume completed. productId:" + productId);
            }
            context.getTransaction().setError(com.callalin.platform.store.billing.Error.create(result.errorCode, result.errorText, result.errorDetail));
            context.setStep(new FailStep());
            return;
        }

        // check response info
        Transaction tx = context.getTransaction();
        NXToyPurchaseResult purchaseResult = (NXToyPurchaseResult) result;
        String stampId = purchaseResult.stamp_id;

        // A successful reply without a stamp ID is treated as an invalid server response.
        if (Utility.isNullOrEmpty(stampId)) {
            Logger.e(ServerPurchaseState.logTag, "stampId shouldn't be null " + " stampId:" + stampId);
            tx.setErrorCode(Constants.ErrorCode.ServerResponseInvalidError);
            context.setStep(new FailStep());
            return;
        }

        tx.setStampId(stampId);
        tx.setState(Transaction.State.Purchased);
        context.setStep(new VendorConsumeState());
    }
}
