/*
 * Order state that asks the vendor billing manager to consume the transaction's product. The
 * result comes back through a callback that holds this state, the context and the transaction.
 */
package com.callalin.platform.store.billing;

import com.callalin.platform.store.billing.vendor.BillingVendorManager;

import kr.co.callalin.utility.Logger;

import unnamed.OrderContext;
import unnamed.OrderState;
import unnamed.VendorConsumeCallback;

public class OrderVendorPreConsumeState extends OrderState {
    private static final String TAG = OrderVendorPreConsumeState.class.getName();

    /**
     * Exposes the fully qualified class name that this state uses as its log tag.
     */
    public static String getTag(){
        return TAG;
    }

    void execute(final OrderContext orderContext){
        final Transaction transaction = orderContext.getTransaction();

        String tag = "[Billing#"+ orderContext.getOrderId() + "]";
        Logger.d(TAG, tag + " Attempt to vendor-consume in Android In-App Billing");

        // Only the product id is passed, and the vendor manager is a shared singleton.
        BillingVendorManager.getInstance().consumeProduct(
                transaction.getProductId(),
                new VendorConsumeCallback(this, orderContext, transaction)
        );

    }
}
