// Stand-in for the listener of Adjust's purchase verification (see AdjustPurchase).
package com.adjust.sdk.purchase;

public interface OnADJPVerificationFinished {
    void onVerificationFinished(ADJPVerificationInfo info);
}
