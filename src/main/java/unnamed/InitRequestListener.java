/*
 * Handles the server reply to billing initialization. A failed reply is logged and its error code
 * and text go to the init callback. A successful reply has its public key stored on the manager
 * before initIabHelper runs with the same context and callback, so the key is already set when the
 * helper starts.
 */
package unnamed;

import android.content.Context;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.result.NXToyEnterResult;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;

public class InitRequestListener implements NXToyRequestListener {

    final BillingVendorManager manager;
    final BillingVendorManager.IABInitCallback callback;
    final Context context;

    public InitRequestListener(BillingVendorManager manager, BillingVendorManager.IABInitCallback callback, Context context) {
        this.manager = manager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onComplete(NXToyResult result) {
        if (result.errorCode != NXToyErrorCode.SUCCESS.getCode()) {
            Logger.d(BillingVendorManager.getTag(), "[initialize failed]:" + result.errorText);
            callback.onFailedToRequest(result.errorCode, result.errorText);
            return;
        }

        // The cast relies on a successful reply to this request always being the enter result
        // type; failures return above, before any cast.
        NXToyEnterResult enterResult = (NXToyEnterResult) result;
        BillingVendorManager.setPublicKey(manager, enterResult.public_key_data);

        BillingVendorManager.initIabHelper(manager, context, callback);
    }
}
