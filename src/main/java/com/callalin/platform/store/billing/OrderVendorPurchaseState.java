/*
 * Order state that starts the vendor purchase flow for the transaction's product from the order's
 * activity and passes the transaction payload along. The result arrives through
 * VendorPurchaseCallback, which receives this state, the context and the transaction.
 */
package com.callalin.platform.store.billing;

import com.callalin.platform.store.billing.vendor.BillingVendorManager;

import kr.co.callalin.utility.Logger;

import unnamed.OrderContext;
import unnamed.OrderState;
import unnamed.VendorPurchaseCallback;

public class OrderVendorPurchaseState extends OrderState {
    private static final String TAG = OrderVendorPurchaseState.class.getName();

    public static String getTag(){
        return TAG;
    }

    void execute(final OrderContext orderContext){
        final Transaction transaction = orderContext.getTransaction();

        String tag = "[Billing#"+ orderContext.getOrderId() + "]";
        Logger.d(TAG, tag + " Attempt to vendor-purchase in Android In-App Billing");

        // The product id and payload both come from the transaction, and the activity comes from
        // the order context.
        BillingVendorManager.getInstance().purchaseProduct(
                orderContext.getActivity(),
                transaction.getProductId(),
                transaction.getPayload(),
                new VendorPurchaseCallback(this, orderContext, transaction)
        );
    }
}
