// Stand-in for Adjust's purchase verification SDK (an ad service, not rebuilt): it keeps the
// configuration and writes it to the Android log; a purchase passes verification when Google
// Play's billing service (its stand-in) made a purchase of that product with that token.
package com.adjust.sdk.purchase;

import android.util.Log;

import com.android.vending.billing.InAppBillingService;

public class AdjustPurchase {

    public static void init(ADJPConfig config) {
        Log.d("AdjustPurchase", "started in " + config.environment);
    }

    public static void verifyPurchase(String sku, String token, String developerPayload, OnADJPVerificationFinished listener) {
        String purchase = InAppBillingService.purchaseOf(token);
        boolean passed = purchase != null && purchase.contains("\"productId\":\"" + sku + "\"");
        Log.d("AdjustPurchase", "verified " + sku + ": " + (passed ? "passed" : "failed"));
        // The listener is called at once on the caller's thread and the payload is ignored, where
        // the real SDK answers after asking its server.
        listener.onVerificationFinished(new ADJPVerificationInfo(passed ? ADJPVerificationState.ADJPVerificationStatePassed : ADJPVerificationState.ADJPVerificationStateFailed));
    }
}
