/*
 * Initialization callback that makes a product query wait until the store has started. With no
 * error it calls Billing.requestProducts with the stored list of product strings and the callback,
 * which then reports the result. With an error it builds an NXToyRequestProductsResult tagged
 * BillingRequestProduct from the error's code, message and description, and sends it to the
 * listener.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.platform.store.NexonStore.Error;
import com.callalin.platform.store.NexonStore.InitializeCallback;
import com.callalin.platform.store.billing.Billing;

import java.util.List;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.NXToyRequestProductsResult;
import kr.co.callalin.toy.listener.NPListener;

public class BillingProductsInitListener implements InitializeCallback {

    /**
     * Gets the query result only after a successful initialization; the listener here is reached
     * only on failure.
     */
    final Billing.RequestProductsCallback callback;
    final NPAccount account;
    final List<String> products;
    final NPListener listener;

    public BillingProductsInitListener(NPAccount ins, List<String> products,
                                       Billing.RequestProductsCallback callback, NPListener listener) {
        this.account = ins;
        this.products = products;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onInitialized(Error error) {
        if (error == null) {
            Billing.requestProducts(products, callback);
        } else {
            // Uses the same BillingRequestProduct tag that BillingProductsCallback sets, so
            // callers see one tag for both outcomes.
            NXToyRequestProductsResult nxToyRequestProductsResult
                    = new NXToyRequestProductsResult(error.code, error.message,
                    error.description, NXToyRequestTag.BillingRequestProduct.getValue());
            if (listener != null) {
                listener.onResult(nxToyRequestProductsResult);
            }

        }
    }
}
