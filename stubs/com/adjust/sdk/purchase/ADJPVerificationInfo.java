// Stand-in for the answer of Adjust's purchase verification (see AdjustPurchase).
package com.adjust.sdk.purchase;

public class ADJPVerificationInfo {
    private final ADJPVerificationState state;

    ADJPVerificationInfo(ADJPVerificationState state) {
        this.state = state;
    }

    public ADJPVerificationState getVerificationState() {
        return state;
    }
}
