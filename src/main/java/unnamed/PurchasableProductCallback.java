/*
 * Receives the vendor's answer on whether the transaction's product can be bought and advances the
 * VendorCheckState that asked. A reported error code, or missing product details, fails the
 * transaction. Otherwise the price and currency are added to the stamp parameters and the product
 * details are stored. The state's own next state and next step are then applied, so subclasses can
 * route into a different flow.
 */
package unnamed;

import com.callalin.platform.store.billing.Constants;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.google.util.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

class PurchasableProductCallback implements BillingVendorManager.IABPurchasableProductCallback {

    final VendorCheckState state;
    final Transaction tx;
    final TransactionProcessor context;

    PurchasableProductCallback(VendorCheckState state, Transaction tx, TransactionProcessor context) {
        this.state = state;
        this.tx = tx;
        this.context = context;
    }

    @Override
    public void onResult(final SkuDetails skuDetails, Constants.ErrorCode errorCode) {
        // An error code takes priority over any product details passed with it.
        if (errorCode != null) {
            tx.setError(com.callalin.platform.store.billing.Error.createFromErrorCode(errorCode));
            context.setStep(new FailStep());
            return;
        }

        if (skuDetails == null) {
            Logger.d(VendorCheckState.logTag, "In OrderVendorCheckState, skuDetails is null!!! internal logic error.");
            tx.setError(com.callalin.platform.store.billing.Error.createFromErrorCode(Constants.ErrorCode.UnknownError));
            context.setStep(new FailStep());
            return;
        }

        JSONObject stampParameters = tx.getStampParameters();
        try {
            // The price is stored as the micro-unit amount turned into a string, for example 1.99
            // becomes "1990000".
            stampParameters.put("price", String.valueOf(skuDetails.getPriceAmountMicros()));
            stampParameters.put("currency", skuDetails.getPriceCurrencyCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        tx.setProduct(skuDetails);
        tx.setStampParameters(stampParameters);
        tx.setState(state.getNextState());
        context.setStep(state.createState());
    }
}
