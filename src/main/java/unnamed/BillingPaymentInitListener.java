/*
 * Initialization callback that makes a payment request wait until the store has started. On an
 * initialize error it reports an NXToyBillingResult tagged BillingPayment, built from the error's
 * code, message and description. On success it calls Billing.requestPayment with the stored
 * payment info, activity and payment callback, and that callback then delivers the outcome.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.platform.store.NexonStore.Error;
import com.callalin.platform.store.NexonStore.InitializeCallback;
import com.callalin.platform.store.billing.Billing;
import com.callalin.platform.store.billing.PaymentInfo;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.NXToyBillingResult;
import kr.co.callalin.toy.listener.NPListener;

public class BillingPaymentInitListener implements InitializeCallback {

    final Activity activity;
    final PaymentInfo paymentInfo;
    final NPAccount account;
    final NPListener listener;
    /**
     * Used only when initialization succeeds, so each initialization ends either with this class
     * reporting the error or with the payment callback handling the result.
     */
    final Billing.RequestPaymentCallback paymentCallback;

    public BillingPaymentInitListener(NPAccount ins, NPListener listener, PaymentInfo paymentInfo, Activity activity,
                                      Billing.RequestPaymentCallback paymentCallback) {
        this.account = ins;
        this.listener = listener;
        this.paymentInfo = paymentInfo;
        this.activity = activity;
        this.paymentCallback = paymentCallback;
    }

    @Override
    public void onInitialized(Error error) {
        if (error != null) {
            NXToyBillingResult nxToyBillingResult = new NXToyBillingResult(error.code,
                    error.message, error.description, NXToyRequestTag.BillingPayment.getValue());
            // With a null listener an initialization failure is not reported.
            if (listener != null) {
                listener.onResult(nxToyBillingResult);
            }
        } else {
            Billing.requestPayment(paymentInfo, activity, paymentCallback);
        }
    }
}
