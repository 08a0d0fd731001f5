/*
 * Order state that asks the stamp server to consume the current transaction's stamp as a restore.
 * The outcome goes to a callback bound to this state and the order context.
 */
package com.callalin.platform.store.billing;

import com.callalin.platform.store.billing.api.ConsumeRequest;

import kr.co.callalin.utility.Logger;

import unnamed.OrderContext;
import unnamed.OrderState;
import unnamed.RefreshTokenCallback;

/**
 * Requests a restore-type consume of the transaction's stamp.
 */

public class OrderRefreshTokenState extends OrderState {

    private static final String TAG = OrderRefreshTokenState.class.getName();

    void execute(final OrderContext orderContext) {

        final Transaction transaction = orderContext.getTransaction();

        String tag = "[Billing#"+ orderContext.getOrderId() + "]";
        Logger.d(TAG, tag + " Attempt to refresh token");

        // Passing true makes ConsumeRequest send consume_type "restore". A null or empty stamp id
        // is rejected before any network call and reported through the callback's onError.
        ConsumeRequest.request(transaction.getStampId(), true, new RefreshTokenCallback(this, orderContext));
    }
}
