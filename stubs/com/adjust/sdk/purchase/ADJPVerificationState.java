// Stand-in for the states of Adjust's purchase verification (see AdjustPurchase).
package com.adjust.sdk.purchase;

public enum ADJPVerificationState {
    ADJPVerificationStatePassed,
    ADJPVerificationStateFailed
}
