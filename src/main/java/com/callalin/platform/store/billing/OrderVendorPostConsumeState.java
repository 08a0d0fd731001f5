/*
 * Order state that finishes without waiting on anything: it records that the vendor consume is
 * done and switches the order context to the post-consume state.
 */
package com.callalin.platform.store.billing;

import kr.co.callalin.utility.Logger;

import unnamed.OrderContext;
import unnamed.OrderState;
import unnamed.PostConsumeState;

/**
 * Marks the transaction as vendor-consumed and moves the order to the next state.
 */

public class OrderVendorPostConsumeState extends OrderState {
    private static final String TAG = OrderVendorPostConsumeState.class.getName();

    void execute(OrderContext orderContext){
        final Transaction transaction = orderContext.getTransaction();

        String tag = "[Billing#"+ orderContext.getOrderId() + "]";
        Logger.d(TAG, tag);

        // The transaction state is set before the context state changes, so VendorPostConsumed is
        // already recorded when the switch happens.
        transaction.setState(Transaction.State.VendorPostConsumed);
        orderContext.setState(new PostConsumeState());
    }
}
