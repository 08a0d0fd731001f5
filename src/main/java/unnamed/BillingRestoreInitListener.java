/*
 * Initialization callback that makes a restore wait until the store has started. With no error it
 * calls Billing.restore with the restore key and the callback. Otherwise it logs the error and
 * sends the listener, if one is set, an NXToyBillingResult tagged BillingRestore, built from the
 * error's code, message and description.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.platform.store.NexonStore.Error;
import com.callalin.platform.store.NexonStore.InitializeCallback;
import com.callalin.platform.store.billing.Billing;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.NXToyBillingResult;
import kr.co.callalin.toy.listener.NPListener;

public class BillingRestoreInitListener implements InitializeCallback {

    final NPAccount account;
    /**
     * Passed unchanged to Billing.restore and not read on the error path.
     */
    final String restoreKey;
    final NPListener listener;
    final Billing.RestoreCallback callback;

    public BillingRestoreInitListener(NPAccount ins, String restoreKey,
                                      Billing.RestoreCallback callback, NPListener listener) {
        this.account = ins;
        this.restoreKey = restoreKey;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onInitialized(Error error) {
        if (error == null) {
            Billing.restore(restoreKey, callback);
        } else {
            NXLog.debug("NexonStore initialize failed error:" + error);
            // Uses the same tag as BillingRestoreCallback, so both outcomes arrive under
            // BillingRestore.
            NXToyBillingResult nxToyBillingResult = new NXToyBillingResult(error.code,
                    error.message, error.description, NXToyRequestTag.BillingRestore.getValue());
            if (listener != null) {
                listener.onResult(nxToyBillingResult);
            }
        }
    }

}
