/*
 * Order state that asks the vendor billing manager whether the transaction's product can be
 * purchased. The callback receives this state, the transaction and the context so it can decide
 * what happens next.
 */
package com.callalin.platform.store.billing;

import com.callalin.platform.store.billing.vendor.BillingVendorManager;

import kr.co.callalin.utility.Logger;

import unnamed.OrderContext;
import unnamed.OrderState;
import unnamed.VendorCheckCallback;

public class OrderVendorCheckState extends OrderState {

    private static final String TAG = OrderVendorCheckState.class.getName();

    void execute(final OrderContext orderContext){
        final Transaction transaction = orderContext.getTransaction();

        String tag = "[Billing#"+ orderContext.getOrderId() + "]";
        Logger.d(TAG, tag + " Checking the product is available.");

        // execute returns right after issuing the check; any further step comes from
        // VendorCheckCallback.
        BillingVendorManager.getInstance().checkPurchasbleProduct(
                transaction.getProductId(), new VendorCheckCallback(this, transaction, orderContext));

    }
}
